/*
 * Subcomponent contract that injects MaterialListFragment; its Builder only extends the matching
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.list.MaterialListFragment;

import dagger.android.AndroidInjector;

public interface MaterialListSubcomponent extends AndroidInjector<MaterialListFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialListFragment> {
    }
}
