/*
 * Static helpers that each write one dependency straight into a CommonApplication instance's
 * field. They do no checks and have no order between them, so a null argument is stored as given.
 */
package app.common;

import app.analytics.AnalyticsTracker;
import app.cache.inject.StartupGate;
import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

import com.google.gson.Gson;

/**
 * Sets CommonApplication's injected fields; each method names the field it writes.
 */
public final class CommonApplicationMembersInjector {

    /**
     * Stores gson in the field named gson.
     */
    public static void injectGson2(CommonApplication instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectDebugPreference(CommonApplication instance, DebugPreferences debugPreference) {
        instance.debugPreference = debugPreference;
    }

    public static void injectDevicePreference(CommonApplication instance, DevicePreferences devicePreference) {
        instance.devicePreference = devicePreference;
    }

    /** Writes privacyConsentManager, the startup gate. */
    public static void injectDownloadManager(CommonApplication instance, StartupGate startupGate) {
        instance.privacyConsentManager = startupGate;
    }

    /**
     * The field written here is itself named injectEventTracker.
     */
    public static void injectEventTracker(CommonApplication instance, AnalyticsTracker eventTracker) {
        instance.injectEventTracker = eventTracker;
    }
}
