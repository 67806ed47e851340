/*
 * Dagger Android injector for OnlineFilterSearchActivity, with a nested factory interface that
 * creates one per activity.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchActivity;

public interface OnlineFilterSearchSubcomponent extends dagger.android.AndroidInjector<OnlineFilterSearchActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<OnlineFilterSearchActivity> {
    }
}
