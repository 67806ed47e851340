/*
 * Members-injector for MaterialHomeFragment; its Builder factory creates one injector per fragment
 * instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.home.MaterialHomeFragment;

import dagger.android.AndroidInjector;

public interface MaterialHomeInjector extends AndroidInjector<MaterialHomeFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialHomeFragment> {
    }
}
