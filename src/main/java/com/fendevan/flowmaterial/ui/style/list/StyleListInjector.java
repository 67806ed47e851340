/*
 * Gives a StyleListFragment its controller by assigning its controller field directly.
 */
package com.fendevan.flowmaterial.ui.style.list;

public final class StyleListInjector {
    public static void injectController(StyleListFragment fragment, StyleListController controller) {
        fragment.controller = controller;
    }
}
