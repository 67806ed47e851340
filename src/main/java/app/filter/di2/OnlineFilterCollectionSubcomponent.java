package app.filter.di2;

import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionActivity;

/**
 * Builder declares no members of its own; it targets OnlineFilterCollectionActivity.
 */
public interface OnlineFilterCollectionSubcomponent extends dagger.android.b_2<OnlineFilterCollectionActivity> {
    interface Builder extends dagger.android.b_2.a_2<OnlineFilterCollectionActivity> {
    }
}
