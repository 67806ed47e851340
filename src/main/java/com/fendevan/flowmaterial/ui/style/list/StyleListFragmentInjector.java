/*
 * Writes the injected controller into the fragment's controller field.
 */
package com.fendevan.flowmaterial.ui.style.list;

public final class StyleListFragmentInjector {
    public static void injectController(StyleListFragment target, StyleListController injected) {
        target.controller = injected;
    }
}
