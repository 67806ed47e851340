/*
 * Lets a Mavericks caller create a PictureHomeViewModel. The generic create casts the incoming
 * state to MaterialHomeViewState, a state type from the home package, and passes it through
 * createViewModel to a PictureHomeViewModelFactory. The static create wraps one adapter in a
 * Dagger provider that returns that same adapter.
 */
package com.fendevan.flowmaterial.ui.picture;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class PictureHomeMavericksFactory implements ViewModelFactory {
    private final PictureHomeViewModelFactory viewModelFactory;

    PictureHomeMavericksFactory(PictureHomeViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public PictureHomeViewModel createViewModel(MaterialHomeViewState state) {
        return viewModelFactory.createViewModel(state);
    }

    public static Provider<Object> create(PictureHomeViewModelFactory viewModelFactory) {
        return InstanceFactory.create(new PictureHomeMavericksFactory(viewModelFactory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // A state of any other type throws ClassCastException here, before the factory runs.
        return createViewModel((MaterialHomeViewState) state);
    }
}
