/*
 * Injector contract for ElementsFragment; its Builder is just the matching
 * AndroidInjector.Factory.
 */
package app.materials.di;

import dagger.android.AndroidInjector;
import elements.ElementsFragment;

public interface LanreZoSourceSubcomponent extends AndroidInjector<ElementsFragment> {
    interface Builder extends AndroidInjector.Factory<ElementsFragment> {
    }
}
