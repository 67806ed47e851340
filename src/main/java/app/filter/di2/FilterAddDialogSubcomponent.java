package app.filter.di2;

import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment;

/**
 * Builder declares no members of its own; it targets FilterAddDialogFragment.
 */
public interface FilterAddDialogSubcomponent extends dagger.android.b_2<FilterAddDialogFragment> {
    interface Builder extends dagger.android.b_2.a_2<FilterAddDialogFragment> {
    }
}
