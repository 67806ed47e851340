/*
 * Declares the Dagger Android injector for FilterSearchActivity, with a nested Builder as its
 * AndroidInjector factory.
 */
package app.filter.inject;

import com.fendevan.filter.manage.ui.search.FilterSearchActivity;

import dagger.android.AndroidInjector;

public interface FilterSearchActivitySubcomponent extends AndroidInjector<FilterSearchActivity> {

    interface Builder extends AndroidInjector.Factory<FilterSearchActivity> {

    }
}
