/*
 * Dagger Android injector for FilterManageActivity, plus the factory interface that creates one
 * per activity.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.FilterManageActivity;

public interface FilterManageSubcomponent extends dagger.android.AndroidInjector<FilterManageActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<FilterManageActivity> {
    }
}
