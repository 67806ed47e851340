/*
 * Assigns the injected DesignSizeController straight to DesignSizeActivity's package-visible
 * controller field.
 */
package com.fendevan.flow.ui.size;

public final class DesignSizeActivityMembersInjector {
    public static void injectController(DesignSizeActivity instance, DesignSizeController controller) {
        instance.controller = controller;
    }
}
