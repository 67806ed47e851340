/*
 * Stores the given controller in a GradientColorListFragment's controller field, with no null
 * check or other validation.
 */
package com.fendevan.flowmaterial.ui.list.background;

public final class GradientColorListFragmentInjector {
    public static void injectController(
            GradientColorListFragment instance,
            GradientColorListController controller
    ) {
        instance.controller = controller;
    }
}
