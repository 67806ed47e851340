/*
 * Dagger Android injector for OnlineFilterListFragment, plus the factory type that creates one per
 * fragment.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListFragment;

public interface OnlineFilterListSubcomponent extends dagger.android.AndroidInjector<OnlineFilterListFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<OnlineFilterListFragment> {
    }
}
