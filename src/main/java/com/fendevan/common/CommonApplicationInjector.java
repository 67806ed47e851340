/*
 * Static helpers that assign dependencies straight into CommonApplication's fields, one field per
 * method, so those fields must be visible to this package. injectApiEnvironment sets
 * debugPreference, injectApiHostConfig sets devicePreference, injectGson sets gson and
 * injectLocalizer sets injectEventTracker.
 */
package com.fendevan.common;

import analytics.EventTracker;

import com.google.gson.Gson;

import app.preference.DebugPreference;
import app.preference.DevicePreference;

public final class CommonApplicationInjector {
  public static void injectApiEnvironment(CommonApplication instance,
      DebugPreference debugPreference) {
    instance.debugPreference = debugPreference;
  }

  public static void injectApiHostConfig(CommonApplication instance,
      DevicePreference devicePreference) {
    instance.devicePreference = devicePreference;
  }

  public static void injectGson(CommonApplication instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectLocalizer(CommonApplication instance, EventTracker injectEventTracker) {
    instance.injectEventTracker = injectEventTracker;
  }
}
