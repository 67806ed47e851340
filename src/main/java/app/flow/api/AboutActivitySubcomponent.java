/*
 * Dagger injector type for AboutActivity, with a Factory that creates one per activity instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.setting.about.AboutActivity;

import dagger.android.AndroidInjector;

public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    interface Factory extends AndroidInjector.Factory<AboutActivity> {}
}
