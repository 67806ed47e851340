/*
 * Dagger Android injector for UserFilterListFragment, plus the factory interface that creates it
 * per fragment.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.user.UserFilterListFragment;

public interface UserFilterListSubcomponent extends dagger.android.AndroidInjector<UserFilterListFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<UserFilterListFragment> {
    }
}
