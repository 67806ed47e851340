/*
 * Declares the Dagger Android injector for DraftListFragment, with a nested factory that creates
 * it.
 */
package app.di2;

import com.fendevan.brasanor.ui.list.DraftListFragment;

import dagger.android.AndroidInjector;

public interface DraftListFragmentInjector extends AndroidInjector<DraftListFragment> {

    interface DraftListFragmentInjectorBuilder extends AndroidInjector.Factory<DraftListFragment> {
    }
}
