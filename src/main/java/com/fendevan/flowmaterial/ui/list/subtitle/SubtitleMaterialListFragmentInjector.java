/*
 * Stores the given controller in a SubtitleMaterialListFragment's controller field, with no null
 * check or other validation.
 */
package com.fendevan.flowmaterial.ui.list.subtitle;

public final class SubtitleMaterialListFragmentInjector {
    public static void injectController(
            SubtitleMaterialListFragment instance,
            SubtitleMaterialListController controller
    ) {
        instance.controller = controller;
    }
}
