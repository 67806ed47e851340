/*
 * Injector contract for GradientColorListFragment; the nested Builder declares nothing beyond
 * AndroidInjector.Factory for it.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.list.background.GradientColorListFragment;

import dagger.android.AndroidInjector;

public interface GradientColorListSubcomponent extends AndroidInjector<GradientColorListFragment> {
    interface Builder extends AndroidInjector.Factory<GradientColorListFragment> {
    }
}
