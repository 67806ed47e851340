package app.filter.di2;

import com.fendevan.filter.manage.ui.user.UserFilterListFragment;

/**
 * Builder declares no members of its own; it targets UserFilterListFragment.
 */
public interface UserFilterListSubcomponent extends dagger.android.b_2<UserFilterListFragment> {
    interface Builder extends dagger.android.b_2.a_2<UserFilterListFragment> {
    }
}
