/*
 * Declares the Dagger Android injector for FilterManageActivity, with a nested Builder as its
 * AndroidInjector factory.
 */
package app.filter.inject;

import com.fendevan.filter.manage.ui.FilterManageActivity;

import dagger.android.AndroidInjector;

public interface FilterManageActivitySubcomponent extends AndroidInjector<FilterManageActivity>{

    interface Builder extends AndroidInjector.Factory<FilterManageActivity> {

    }

}
