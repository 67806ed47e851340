/*
 * Dagger AndroidInjector for DraftListFragment, whose nested Builder serves as its factory.
 */
package app.draft.di;

import com.fendevan.brasanor.ui.list.DraftListFragment;

import dagger.android.AndroidInjector;

public interface DraftListSubcomponent extends AndroidInjector<DraftListFragment> {
    interface Builder extends AndroidInjector.Factory<DraftListFragment> {
    }
}
