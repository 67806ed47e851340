/*
 * Dagger members-injector for MaterialManageDetailActivity; its Builder factory creates one
 * injector per activity instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailActivity;

import dagger.android.AndroidInjector;

public interface MaterialManageDetailInjector extends AndroidInjector<MaterialManageDetailActivity> {
    interface Builder extends AndroidInjector.Factory<MaterialManageDetailActivity> {
    }
}
