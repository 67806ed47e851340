/*
 * Subcomponent contract that injects MaterialNavHostFragment, whose Builder simply extends the
 * matching AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.home.MaterialNavHostFragment;

import dagger.android.AndroidInjector;

public interface MaterialNavHostSubcomponent extends AndroidInjector<MaterialNavHostFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialNavHostFragment> {
    }
}
