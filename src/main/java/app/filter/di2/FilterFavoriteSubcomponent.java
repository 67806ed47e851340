package app.filter.di2;

import com.fendevan.filter.manage.ui.favorite.FilterFavoriteFragment;

/**
 * Builder declares no members of its own; it targets FilterFavoriteFragment.
 */
public interface FilterFavoriteSubcomponent extends dagger.android.b_2<FilterFavoriteFragment> {
    interface Builder extends dagger.android.b_2.a_2<FilterFavoriteFragment> {
    }
}
