/*
 * Injector contract for MaterialManageDetailActivity; the nested Builder is that activity's
 * AndroidInjector.Factory with no added members.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailActivity;

import dagger.android.AndroidInjector;

public interface MaterialManageDetailActivitySubcomponent extends AndroidInjector<MaterialManageDetailActivity> {
    interface Builder extends AndroidInjector.Factory<MaterialManageDetailActivity> {
    }
}
