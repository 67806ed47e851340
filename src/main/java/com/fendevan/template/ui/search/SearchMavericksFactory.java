/*
 * Adapts SearchViewModelFactory to the MavericksViewModelFactory interface, so a Dagger graph can
 * hand out one wrapper through a provider. The generic create(MavericksState) narrows the state to
 * SearchState and forwards it.
 */
package com.fendevan.template.ui.search;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import mavericks.MavericksViewModelFactory;

public final class SearchMavericksFactory implements MavericksViewModelFactory {
    private final SearchViewModelFactory factory;

    SearchMavericksFactory(SearchViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(SearchViewModelFactory factory) {
        // InstanceFactory wraps this one instance, so every get() on the returned provider yields
        // the same wrapper.
        return InstanceFactory.create(new SearchMavericksFactory(factory));
    }

    /**
     * Any state that is not a SearchState fails here with a ClassCastException before the factory
     * runs.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((SearchState) state);
    }

    public SearchViewModel createViewModel(SearchState searchState) {
        return factory.get(searchState);
    }

}
