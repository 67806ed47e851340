/*
 * Sets a LocalTemplateListController onto a LocalTemplateListFragment by assigning its controller
 * field directly.
 */
package com.fendevan.template.ui.local;

public final class LocalTemplateListFragmentInjector {

    public static void injectController(LocalTemplateListFragment instance, LocalTemplateListController controller) {
        instance.controller = controller;
    }
}
