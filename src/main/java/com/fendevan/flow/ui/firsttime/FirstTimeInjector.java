/*
 * Sets a FirstTimeActivity's discovery controller and device preference fields by direct
 * assignment, so those fields must stay reachable from this package.
 */
package com.fendevan.flow.ui.firsttime;

import com.fendevan.template.ui.discovery.DiscoveryController;

import app.prefs.DevicePreferences;

public final class FirstTimeInjector {
    public static void injectDiscoveryController(FirstTimeActivity instance, DiscoveryController discoveryController) {
        // Replaces any earlier value; a null argument is stored as is.
        instance.controller = discoveryController;
    }

    public static void injectPreferenceStore(FirstTimeActivity instance, DevicePreferences preferenceStore) {
        instance.devicePreference = preferenceStore;
    }
}
