/*
 * Adapts the generic Mavericks view-model factory interface to SearchViewModelFactory:
 * create(MavericksState) casts the state to SearchState and delegates, so each call returns
 * whatever view model factory.get builds for that state.
 */
package com.fendevan.template.ui.search;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SearchViewModelProvider implements ViewModelFactory {

    private final SearchViewModelFactory factory;

    SearchViewModelProvider(SearchViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps one new provider in a Dagger InstanceFactory, whose get returns that same instance
     * every time.
     */
    public static Provider<Object> create(
            SearchViewModelFactory factory) {
        return InstanceFactory.create(new SearchViewModelProvider(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState model) {
        return createSearchViewModel((SearchState) model);
    }

    public SearchViewModel createSearchViewModel(SearchState model) {
        return factory.get(model);
    }
}
