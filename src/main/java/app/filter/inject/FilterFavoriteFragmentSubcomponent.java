/*
 * Declares the Dagger Android injector for FilterFavoriteFragment; its nested Builder is the
 * matching AndroidInjector factory.
 */
package app.filter.inject;

import com.fendevan.filter.manage.ui.favorite.FilterFavoriteFragment;

import dagger.android.AndroidInjector;

public interface FilterFavoriteFragmentSubcomponent extends AndroidInjector<FilterFavoriteFragment>{

    interface Builder extends AndroidInjector.Factory<FilterFavoriteFragment> {

    }

}
