package com.fendevan.template.ui.search.suggest;

public final class SearchSuggestFactory {

    public static SearchSuggestFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder once, on the first create() call, giving one shared
     * factory without locking.
     */
    private static final class InstanceHolder {
        static final SearchSuggestFactory INSTANCE = new SearchSuggestFactory();
    }

    public static SearchSuggestViewModel newInstance(SearchSuggestState debugState) {
        return new SearchSuggestViewModel(debugState);
    }

    public SearchSuggestViewModel create(SearchSuggestState debugState) {
        return newInstance(debugState);
    }

}
