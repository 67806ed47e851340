package com.fendevan.flow.ui.firsttime;

import app.preference.DevicePreference;

import com.fendevan.template.ui.discovery.DiscoveryController;

/**
 * Writes each dependency straight into a package-visible field of the activity, with no null
 * check, replacing any earlier value.
 */
public final class FirstTimeActivityMembersInjector {
    public static void injectDiscoveryController(FirstTimeActivity instance, DiscoveryController discoveryController) {
        instance.discoveryController = discoveryController;
    }

    public static void injectNavigator(FirstTimeActivity instance, DevicePreference navigator) {
        instance.navigator = navigator;
    }
}
