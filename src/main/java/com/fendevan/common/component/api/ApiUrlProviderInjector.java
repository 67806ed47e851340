/*
 * Field-injection helpers that set ApiUrlProvider's package-visible environment and hostConfig
 * fields; ApiUrlProviderFactory.get calls both right after construction.
 */
package com.fendevan.common.component.api;

import app.preference.DebugPreference;
import app.preference.DevicePreference;

public final class ApiUrlProviderInjector {
  public static void injectEnvironment(ApiUrlProvider instance, DebugPreference environment) {
    instance.environment = environment;
  }

  public static void injectHostConfig(ApiUrlProvider instance, DevicePreference hostConfig) {
    instance.hostConfig = hostConfig;
  }
}
