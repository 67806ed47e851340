/*
 * Hands a GridSearchResultFragment its controller by writing straight into the fragment's
 * controller field.
 */
package com.fendevan.flowmaterial.ui.search.result.grid;

public final class GridSearchResultInjector {
    public static void injectController(GridSearchResultFragment fragment, GridSearchResultController controller) {
        fragment.controller = controller;
    }
}
