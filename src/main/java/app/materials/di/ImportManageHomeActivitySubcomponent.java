/*
 * Subcomponent contract that injects ImportManageHomeActivity; the nested Builder is only that
 * activity's AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeActivity;

import dagger.android.AndroidInjector;

public interface ImportManageHomeActivitySubcomponent extends AndroidInjector<ImportManageHomeActivity> {
    interface Builder extends AndroidInjector.Factory<ImportManageHomeActivity> {
    }
}
