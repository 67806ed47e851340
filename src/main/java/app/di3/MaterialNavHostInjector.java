/*
 * Members-injector for MaterialNavHostFragment; its Builder factory creates one injector per
 * fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.home.MaterialNavHostFragment;

import dagger.android.AndroidInjector;

public interface MaterialNavHostInjector extends AndroidInjector<MaterialNavHostFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialNavHostFragment> {
    }
}
