/*
 * Injector contract for AddStyleFragment, paired with a Builder that adds nothing to
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleFragment;

import dagger.android.AndroidInjector;

public interface AddStyleSubcomponent extends AndroidInjector<AddStyleFragment> {
    interface Builder extends AndroidInjector.Factory<AddStyleFragment> {
    }
}
