/*
 * Dagger Android injector that members-injects a FilterAddDialogFragment, plus the factory type
 * that builds such injectors.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment;

public interface FilterAddDialogSubcomponent extends dagger.android.AndroidInjector<FilterAddDialogFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<FilterAddDialogFragment> {
    }
}
