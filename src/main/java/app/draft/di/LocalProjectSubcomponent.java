/*
 * Dagger AndroidInjector for LocalProjectFragment, with a nested Builder acting as its factory.
 */
package app.draft.di;

import com.fendevan.brasanor.ui.local.LocalProjectFragment;

import dagger.android.AndroidInjector;

public interface LocalProjectSubcomponent extends AndroidInjector<LocalProjectFragment> {
    interface Builder extends AndroidInjector.Factory<LocalProjectFragment> {
    }
}
