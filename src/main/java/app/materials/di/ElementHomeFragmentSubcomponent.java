/*
 * Injector contract for ElementHomeFragment; its Builder extends AndroidInjector.Factory for the
 * same type and declares nothing else.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.element.ElementHomeFragment;

import dagger.android.AndroidInjector;

public interface ElementHomeFragmentSubcomponent extends AndroidInjector<ElementHomeFragment> {
    interface Builder extends AndroidInjector.Factory<ElementHomeFragment> {
    }
}
