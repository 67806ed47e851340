/*
 * Dagger members-injector for MaterialBottomSheetDialogFragment; its Builder factory creates one
 * injector per dialog instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.home.MaterialBottomSheetDialogFragment;

import dagger.android.AndroidInjector;

public interface MaterialBottomSheetInjector extends AndroidInjector<MaterialBottomSheetDialogFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialBottomSheetDialogFragment> {
    }
}
