/*
 * Dagger injector type for MainActivity, with a Factory creating one per activity instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
}
