/*
 * Connects Mavericks view model creation to StyleListViewModelFactory. create casts the state to
 * StyleListState and delegates to the factory's get. createFactory wraps one instance in a
 * Provider for the Dagger graph.
 */
package com.fendevan.flowmaterial.ui.style.list;

import javax.inject.Provider;
import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import viewmodel.factory.ViewModelFactory;

public final class StyleListMavericksFactory implements ViewModelFactory {
    private final StyleListViewModelFactory factory;

    StyleListMavericksFactory(StyleListViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> createFactory(StyleListViewModelFactory factory) {
        return InstanceFactory.create(new StyleListMavericksFactory(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState viewModelContext) {
        // A non-StyleListState argument throws ClassCastException.
        return createViewModel((StyleListState) viewModelContext);
    }

    public StyleListViewModel createViewModel(StyleListState state) {
        return factory.get(state);
    }
}
