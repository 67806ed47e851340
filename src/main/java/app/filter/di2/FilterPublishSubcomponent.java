/*
 * Dagger Android injector that members-injects FilterPublishActivity, with a nested factory
 * interface for building it.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.publish.FilterPublishActivity;

public interface FilterPublishSubcomponent extends dagger.android.AndroidInjector<FilterPublishActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<FilterPublishActivity> {
    }
}
