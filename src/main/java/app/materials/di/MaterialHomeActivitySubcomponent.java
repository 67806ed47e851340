/*
 * Subcomponent contract that injects MaterialHomeActivity; its Builder is the plain
 * AndroidInjector.Factory for it.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.home.MaterialHomeActivity;

import dagger.android.AndroidInjector;

public interface MaterialHomeActivitySubcomponent extends AndroidInjector<MaterialHomeActivity> {
    interface Builder extends AndroidInjector.Factory<MaterialHomeActivity> {
    }
}
