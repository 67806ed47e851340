/*
 * Dagger Android injector for FilterSortActivity, plus the factory interface that creates one per
 * activity.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.group.sort.FilterSortActivity;

public interface FilterSortSubcomponent extends dagger.android.AndroidInjector<FilterSortActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<FilterSortActivity> {
    }
}
