package app.filter.di2;

import com.fendevan.filter.manage.ui.FilterManageActivity;

/**
 * Builder declares no members of its own; it targets FilterManageActivity.
 */
public interface FilterManageSubcomponent extends dagger.android.b_2<FilterManageActivity> {
    interface Builder extends dagger.android.b_2.a_2<FilterManageActivity> {
    }
}
