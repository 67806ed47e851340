/*
 * Sets a SearchResultController onto a SearchResultFragment by assigning its controller field
 * directly.
 */
package com.fendevan.template.ui.search;

public final class SearchResultFragmentInjector {

    public static void injectController(SearchResultFragment instance, SearchResultController controller) {
        instance.controller = controller;
    }
}
