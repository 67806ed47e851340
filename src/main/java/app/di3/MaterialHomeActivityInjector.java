/*
 * Members-injector for MaterialHomeActivity; its Builder factory creates one injector per activity
 * instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.home.MaterialHomeActivity;

import dagger.android.AndroidInjector;

public interface MaterialHomeActivityInjector extends AndroidInjector<MaterialHomeActivity> {
    interface Builder extends AndroidInjector.Factory<MaterialHomeActivity> {
    }
}
