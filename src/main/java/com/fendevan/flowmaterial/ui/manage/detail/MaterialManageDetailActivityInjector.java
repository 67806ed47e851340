/*
 * Stores the given controller in a MaterialManageDetailActivity's controller field, with no null
 * check or other validation.
 */
package com.fendevan.flowmaterial.ui.manage.detail;

public final class MaterialManageDetailActivityInjector {
    public static void injectController(
            MaterialManageDetailActivity instance,
            MaterialManageDetailController controller
    ) {
        instance.controller = controller;
    }
}
