/*
 * Sets a fragment's controller field directly, so that field must be visible within this package.
 */
package com.fendevan.template.ui.discovery;

public final class DiscoveryFragmentMembersInjector {
    public static void injectController(DiscoveryFragment instance, DiscoveryController controller) {
        instance.controller = controller;
    }
}
