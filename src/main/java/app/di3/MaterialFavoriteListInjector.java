/*
 * Dagger members-injector for MaterialFavoriteListFragment; its Builder factory creates one
 * injector per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListFragment;

import dagger.android.AndroidInjector;

public interface MaterialFavoriteListInjector extends AndroidInjector<MaterialFavoriteListFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialFavoriteListFragment> {
    }
}
