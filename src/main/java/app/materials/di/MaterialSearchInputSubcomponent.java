/*
 * Injector contract for MaterialSearchInputFragment; its Builder adds no members to the fragment's
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputFragment;

import dagger.android.AndroidInjector;

public interface MaterialSearchInputSubcomponent extends AndroidInjector<MaterialSearchInputFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialSearchInputFragment> {
    }
}
