/*
 * Adapts a MaterialListViewModelProvider to the ViewModelFactory interface. The generic create
 * casts the incoming Mavericks state and passes it through createViewModel to provideViewModel.
 * The static create wraps one such adapter in a Dagger provider that hands back that same adapter.
 */
package com.fendevan.flowmaterial.ui.list;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class MaterialListMavericksFactory implements ViewModelFactory {
    private final MaterialListViewModelProvider viewModelFactory;

    MaterialListMavericksFactory(MaterialListViewModelProvider viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public MaterialListViewModel createViewModel(MaterialListState state) {
        return viewModelFactory.provideViewModel(state);
    }

    public static Provider<Object> create(MaterialListViewModelProvider viewModelFactory) {
        return InstanceFactory.create(new MaterialListMavericksFactory(viewModelFactory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // Any state that is not a MaterialListState throws ClassCastException here, before the
        // provider is reached.
        return createViewModel((MaterialListState) state);
    }
}
