/*
 * Dagger Android injector for FilterFavoriteFragment, with a nested factory type that creates an
 * injector per fragment.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.favorite.FilterFavoriteFragment;

public interface FilterFavoriteSubcomponent extends dagger.android.AndroidInjector<FilterFavoriteFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<FilterFavoriteFragment> {
    }
}
