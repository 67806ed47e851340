/*
 * Declares the Dagger Android injector for FilterGroupFragment, with a nested Builder as its
 * AndroidInjector factory.
 */
package app.filter.inject;

import com.fendevan.filter.manage.ui.group.FilterGroupFragment;

import dagger.android.AndroidInjector;

public interface FilterGroupFragmentSubcomponent extends AndroidInjector<FilterGroupFragment>{

    interface Builder extends AndroidInjector.Factory<FilterGroupFragment> {

    }

}
