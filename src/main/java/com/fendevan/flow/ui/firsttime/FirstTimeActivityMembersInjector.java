/*
 * Static setters that store a discovery controller and a device preferences object directly into
 * two fields of a FirstTimeActivity instance the caller passes in.
 */
package com.fendevan.flow.ui.firsttime;

import app.prefs.DevicePreferences;

import com.fendevan.template.ui.discovery.DiscoveryController;

public final class FirstTimeActivityMembersInjector {
    public static void injectDiscoveryController(FirstTimeActivity instance, DiscoveryController discoveryController) {
        instance.controller = discoveryController;
    }

    public static void injectAppPreferences(FirstTimeActivity instance, DevicePreferences devicePreference) {
        instance.devicePreference = devicePreference;
    }
}
