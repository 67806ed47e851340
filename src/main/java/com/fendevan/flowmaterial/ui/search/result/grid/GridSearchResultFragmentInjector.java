/*
 * Sets the grid fragment's controller field to an injected instance.
 */
package com.fendevan.flowmaterial.ui.search.result.grid;

public final class GridSearchResultFragmentInjector {
    public static void injectController(GridSearchResultFragment target, GridSearchResultController injected) {
        target.controller = injected;
    }
}
