/*
 * Lets a Mavericks state be turned into a DiscoveryViewModel through the shared ViewModelFactory
 * interface. The static create wraps one adapter around the factory in a Dagger provider.
 * create(state) casts the state to DiscoveryViewState and asks the factory for the view model.
 */
package com.fendevan.template.ui.discovery;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DiscoveryViewModelInitializer implements ViewModelFactory {
    private final DiscoveryViewModelFactory factory;

    DiscoveryViewModelInitializer(DiscoveryViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(DiscoveryViewModelFactory factory) {
        return InstanceFactory.create(new DiscoveryViewModelInitializer(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState s) {
        // Any state that is not a DiscoveryViewState fails this cast with a ClassCastException.
        return createViewModel((DiscoveryViewState) s);
    }

    public DiscoveryViewModel createViewModel(DiscoveryViewState initialState) {
        return factory.get(initialState);
    }
}
