/*
 * Connects Mavericks view model creation to SearchResultViewModelFactory. create casts the state
 * to SearchResultState and passes it on. createFactory wraps one instance in a Provider so the
 * Dagger graph can return it.
 */
package com.fendevan.flowmaterial.ui.search.result;

import javax.inject.Provider;
import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import viewmodel.factory.ViewModelFactory;

public final class SearchResultMavericksFactory implements ViewModelFactory {
    private final SearchResultViewModelFactory factory;

    SearchResultMavericksFactory(SearchResultViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> createFactory(SearchResultViewModelFactory factory) {
        return InstanceFactory.create(new SearchResultMavericksFactory(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState viewModelContext) {
        // A state of any other type throws ClassCastException.
        return createViewModel((SearchResultState) viewModelContext);
    }

    public SearchResultViewModel createViewModel(SearchResultState state) {
        return factory.get(state);
    }
}
