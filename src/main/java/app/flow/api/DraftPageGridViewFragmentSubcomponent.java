/*
 * Dagger injector type for DraftPageGirdViewFragment; its nested Factory creates one injector for
 * each fragment instance given.
 */
package app.flow.api;

import com.fendevan.flow.ui.editor.grid.DraftPageGirdViewFragment;

import dagger.android.AndroidInjector;

public interface DraftPageGridViewFragmentSubcomponent extends AndroidInjector<DraftPageGirdViewFragment> {
    interface Factory extends AndroidInjector.Factory<DraftPageGirdViewFragment> {}
}
