/*
 * Writes the two package-private dependencies of ApiHostConfig. ApiHostConfigFactory.get() calls
 * both right after construction, environment first, though neither write depends on the other.
 */
package com.fendevan.common.component.api;

import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

public final class ApiHostConfigInjector {
    public static void injectEnvironment(ApiHostConfig apiHostConfig, DebugPreferences debugPreferences) {
        apiHostConfig.environment = debugPreferences;
    }

    public static void injectUrlConfig(ApiHostConfig apiHostConfig, DevicePreferences devicePreferences) {
        apiHostConfig.urlConfig = devicePreferences;
    }
}
