/*
 * Dagger injector type for SplashActivity, with a Factory creating one per activity instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
}
