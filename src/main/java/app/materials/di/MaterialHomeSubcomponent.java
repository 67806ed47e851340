/*
 * Injector contract for MaterialHomeFragment, with a Builder that declares nothing beyond
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.home.MaterialHomeFragment;

import dagger.android.AndroidInjector;

public interface MaterialHomeSubcomponent extends AndroidInjector<MaterialHomeFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialHomeFragment> {
    }
}
