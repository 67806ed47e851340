/*
 * Gives a SearchResultFragment its controller by assigning the fragment's controller field
 * directly.
 */
package com.fendevan.flowmaterial.ui.search.result.normal;

public final class SearchResultInjector {
    public static void injectController(SearchResultFragment fragment, SearchResultController controller) {
        fragment.controller = controller;
    }
}
