/*
 * Stores a DevicePreference in the devicePreference field of a given SplashActivity, assigned as
 * passed.
 */
package com.fendevan.flow.ui.splash;

import app.preference.DevicePreference;

public final class SplashActivityInjector {
  public static void injectActivity(SplashActivity instance, DevicePreference devicePreference) {
    instance.devicePreference = devicePreference;
  }
}
