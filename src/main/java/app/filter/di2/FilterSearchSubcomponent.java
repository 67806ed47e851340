/*
 * Dagger Android injector for FilterSearchActivity, plus the factory interface that creates one
 * per activity.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.search.FilterSearchActivity;

public interface FilterSearchSubcomponent extends dagger.android.AndroidInjector<FilterSearchActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<FilterSearchActivity> {
    }
}
