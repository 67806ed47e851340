/*
 * Declares the Dagger Android injector for FilterAddDialogFragment, with a nested Builder acting
 * as its AndroidInjector factory.
 */
package app.filter.inject;

import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment;

import dagger.android.AndroidInjector;

public interface FilterAddDialogFragmentSubcomponent extends AndroidInjector<FilterAddDialogFragment> {

    interface Builder extends AndroidInjector.Factory<FilterAddDialogFragment> {

    }

}
