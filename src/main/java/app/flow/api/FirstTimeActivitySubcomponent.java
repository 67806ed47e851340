/*
 * Dagger injector type for FirstTimeActivity, with a Factory that creates one per activity
 * instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.firsttime.FirstTimeActivity;

import dagger.android.AndroidInjector;

public interface FirstTimeActivitySubcomponent extends AndroidInjector<FirstTimeActivity> {
    interface Factory extends AndroidInjector.Factory<FirstTimeActivity> {
    }
}
