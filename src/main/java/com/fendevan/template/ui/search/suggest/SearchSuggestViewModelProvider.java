/*
 * Bridges the generic Mavericks factory interface to the shared SearchSuggestFactory: create casts
 * the incoming state to SearchSuggestState and returns a new SearchSuggestViewModel built from it.
 */
package com.fendevan.template.ui.search.suggest;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

public final class SearchSuggestViewModelProvider implements ViewModelFactory {

    private final SearchSuggestFactory factory;

    SearchSuggestViewModelProvider(SearchSuggestFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider<Object> create(
            SearchSuggestFactory factory) {
        return dagger.internal.InstanceFactory.create(new SearchSuggestViewModelProvider(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState model) {
        // A state of any other type fails here with a ClassCastException.
        return createViewModel((SearchSuggestState) model);
    }

    public SearchSuggestViewModel createViewModel(SearchSuggestState model) {
        return factory.create(model);
    }
}
