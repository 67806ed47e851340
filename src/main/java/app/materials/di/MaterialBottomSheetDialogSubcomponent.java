/*
 * Subcomponent contract that injects MaterialBottomSheetDialogFragment, with a Builder that only
 * extends that type's AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.home.MaterialBottomSheetDialogFragment;

import dagger.android.AndroidInjector;

public interface MaterialBottomSheetDialogSubcomponent extends AndroidInjector<MaterialBottomSheetDialogFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialBottomSheetDialogFragment> {
    }
}
