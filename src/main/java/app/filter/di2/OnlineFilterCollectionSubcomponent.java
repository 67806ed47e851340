/*
 * Dagger Android injector for OnlineFilterCollectionActivity, with a nested factory that creates
 * one per activity instance.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionActivity;

public interface OnlineFilterCollectionSubcomponent extends dagger.android.AndroidInjector<OnlineFilterCollectionActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<OnlineFilterCollectionActivity> {
    }
}
