/*
 * Declares the Dagger Android injector for CustomCreateFilterActivity; the nested Builder is the
 * AndroidInjector factory that produces injector instances for it.
 */
package app.filter.inject;

import com.fendevan.filter.manage.ui.custom.CustomCreateFilterActivity;

import dagger.android.AndroidInjector;

public interface CustomCreateFilterActivitySubcomponent extends AndroidInjector<CustomCreateFilterActivity> {

    interface Builder extends AndroidInjector.Factory<CustomCreateFilterActivity> {

    }

}
