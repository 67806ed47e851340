/*
 * Dagger Android injector for CustomCreateFilterActivity, with a nested factory interface that
 * creates an injector for each activity.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.custom.CustomCreateFilterActivity;

public interface CustomCreateFilterSubcomponent extends dagger.android.AndroidInjector<CustomCreateFilterActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<CustomCreateFilterActivity> {
    }
}
