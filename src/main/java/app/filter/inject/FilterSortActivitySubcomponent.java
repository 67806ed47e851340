/*
 * Declares the Dagger Android injector for FilterSortActivity, with a nested Builder as its
 * AndroidInjector factory.
 */
package app.filter.inject;

import com.fendevan.filter.manage.ui.group.sort.FilterSortActivity;

import dagger.android.AndroidInjector;

public interface FilterSortActivitySubcomponent extends AndroidInjector<FilterSortActivity> {

    interface Builder extends AndroidInjector.Factory<FilterSortActivity> {

    }

}
