/*
 * Dagger injector type for ResizeDialogFragment; its nested Factory creates one injector per
 * fragment instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.editor.setting.resize.ResizeDialogFragment;

import dagger.android.AndroidInjector;

public interface ResizeDialogFragmentSubcomponent extends AndroidInjector<ResizeDialogFragment> {
    interface Factory extends AndroidInjector.Factory<ResizeDialogFragment> {}
}
