/*
 * Assigns the injected controller to the fragment's controller field.
 */
package com.fendevan.flowmaterial.ui.search.result.normal;

public final class SearchResultFragmentInjector {
    public static void injectController(SearchResultFragment target, SearchResultController injected) {
        target.controller = injected;
    }
}
