/*
 * Sets a SearchSuggestController onto a SearchSuggestFragment by assigning its controller field
 * directly.
 */
package com.fendevan.template.ui.search.suggest;

public final class SearchSuggestFragmentInjector {

    public static void injectController(SearchSuggestFragment instance, SearchSuggestController controller) {
        instance.controller = controller;
    }
}
