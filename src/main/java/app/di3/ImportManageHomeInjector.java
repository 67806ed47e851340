/*
 * Members-injector for ImportManageHomeActivity; its Builder factory creates one injector per
 * activity instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeActivity;

import dagger.android.AndroidInjector;

public interface ImportManageHomeInjector extends AndroidInjector<ImportManageHomeActivity> {
    interface Builder extends AndroidInjector.Factory<ImportManageHomeActivity> {
    }
}
