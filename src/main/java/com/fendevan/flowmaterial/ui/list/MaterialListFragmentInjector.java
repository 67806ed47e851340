/*
 * Stores the given controller in the fragment's controller field without any check, so a null
 * controller is stored as given.
 */
package com.fendevan.flowmaterial.ui.list;

public final class MaterialListFragmentInjector {
    public static void injectController(
            MaterialListFragment instance,
            MaterialListController controller
    ) {
        instance.controller = controller;
    }
}
