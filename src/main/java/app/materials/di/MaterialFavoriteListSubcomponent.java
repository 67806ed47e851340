/*
 * Injector contract for MaterialFavoriteListFragment; the nested Builder adds nothing to its
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListFragment;

import dagger.android.AndroidInjector;

public interface MaterialFavoriteListSubcomponent extends AndroidInjector<MaterialFavoriteListFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialFavoriteListFragment> {
    }
}
