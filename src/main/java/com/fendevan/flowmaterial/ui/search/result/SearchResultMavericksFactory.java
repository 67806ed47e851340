package com.fendevan.flowmaterial.ui.search.result;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import yg.a_2;

/**
 * Turns a Mavericks state into the search result view model.
 */
public final class SearchResultMavericksFactory implements a_2 {
    private final SearchResultViewModelFactory factory;

    SearchResultMavericksFactory(SearchResultViewModelFactory factory) {
        this.factory = factory;
    }

    public static nq.a_2<Object> createFactory(SearchResultViewModelFactory factory) {
        return InstanceFactory.create(new SearchResultMavericksFactory(factory));
    }

    /**
     * The state must be a SearchResultState; any other type throws ClassCastException.
     */
    @Override
    public MavericksViewModel a(MavericksState viewModelContext) {
        return createViewModel((SearchResultState) viewModelContext);
    }

    public SearchResultViewModel createViewModel(SearchResultState state) {
        return factory.get(state);
    }
}
