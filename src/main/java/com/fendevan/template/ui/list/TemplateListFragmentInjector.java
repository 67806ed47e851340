/*
 * Sets a TemplateListController onto a TemplateListFragment by assigning its controller field
 * directly.
 */
package com.fendevan.template.ui.list;

public final class TemplateListFragmentInjector {

    public static void injectController(TemplateListFragment instance, TemplateListController controller) {
        instance.controller = controller;
    }
}
