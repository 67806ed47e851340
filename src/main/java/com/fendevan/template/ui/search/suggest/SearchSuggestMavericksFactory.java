/*
 * Adapts SearchSuggestViewModelFactory to the MavericksViewModelFactory interface, so a Dagger
 * graph can hand out one wrapper through a provider. The generic create(MavericksState) narrows
 * the state to SearchSuggestState and forwards it.
 */
package com.fendevan.template.ui.search.suggest;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import mavericks.MavericksViewModelFactory;

public final class SearchSuggestMavericksFactory implements MavericksViewModelFactory {
    private final SearchSuggestViewModelFactory factory;

    SearchSuggestMavericksFactory(SearchSuggestViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(SearchSuggestViewModelFactory factory) {
        // InstanceFactory wraps this one instance, so every get() on the returned provider yields
        // the same wrapper.
        return InstanceFactory.create(new SearchSuggestMavericksFactory(factory));
    }

    /**
     * Any state that is not a SearchSuggestState fails here with a ClassCastException before the
     * factory runs.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((SearchSuggestState) state);
    }

    public SearchSuggestViewModel createViewModel(SearchSuggestState searchSuggestState) {
        return factory.get(searchSuggestState);
    }

}
