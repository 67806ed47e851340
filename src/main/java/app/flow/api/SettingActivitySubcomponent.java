/*
 * Dagger injector type for SettingActivity, with a Factory that creates one per activity instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.setting.SettingActivity;

import dagger.android.AndroidInjector;

public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
    interface Factory extends AndroidInjector.Factory<SettingActivity> {}
}
