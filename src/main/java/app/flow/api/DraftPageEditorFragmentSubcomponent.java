/*
 * Dagger injector type for DraftPageEditorFragment; its nested Factory creates one injector per
 * fragment instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.editor.page.DraftPageEditorFragment;

import dagger.android.AndroidInjector;

public interface DraftPageEditorFragmentSubcomponent extends AndroidInjector<DraftPageEditorFragment> {
    interface Factory extends AndroidInjector.Factory<DraftPageEditorFragment> {}
}
