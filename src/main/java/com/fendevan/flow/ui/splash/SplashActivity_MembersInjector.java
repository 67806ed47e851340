/*
 * Writes the device preferences straight into the splash activity's devicePreference field.
 */
package com.fendevan.flow.ui.splash;

import app.prefs.DevicePreferences;

public final class SplashActivity_MembersInjector {
  public static void injectConfig(SplashActivity instance, DevicePreferences config) {
    instance.devicePreference = config;
  }
}
