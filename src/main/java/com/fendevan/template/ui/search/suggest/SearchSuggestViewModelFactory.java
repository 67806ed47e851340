/*
 * Builds a SearchSuggestViewModel from its state alone. The factory holds no providers, so create,
 * newInstance and get differ only in whether an instance is needed.
 */
package com.fendevan.template.ui.search.suggest;

public final class SearchSuggestViewModelFactory {
    public SearchSuggestViewModelFactory() {
    }
    public static SearchSuggestViewModelFactory create() {
        return new SearchSuggestViewModelFactory();
    }

    public static SearchSuggestViewModel newInstance(SearchSuggestState searchSuggestState) {
        return new SearchSuggestViewModel(searchSuggestState);
    }

    public SearchSuggestViewModel get(
            SearchSuggestState searchSuggestState) {
        // Adds nothing beyond newInstance; each call builds a new view model.
        return newInstance(searchSuggestState);
    }
}
