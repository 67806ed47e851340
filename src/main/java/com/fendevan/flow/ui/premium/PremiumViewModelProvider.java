/*
 * Exposes PremiumViewModelFactory through the generic ViewModelFactory interface: create downcasts
 * the state to PremiumState, which throws ClassCastException for any other state, and hands it to
 * the factory. The static create wraps a single adapter in a provider returning that instance on
 * every get.
 */
package com.fendevan.flow.ui.premium;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;
import viewmodel.factory.ViewModelFactory;

public final class PremiumViewModelProvider implements ViewModelFactory {
    private final PremiumViewModelFactory factory;

    PremiumViewModelProvider(PremiumViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((PremiumState) state);
    }

    public PremiumViewModel createViewModel(PremiumState state) {
        return factory.createViewModel(state);
    }

    public static Provider<Object> create(PremiumViewModelFactory factory) {
        return InstanceFactory.create(new PremiumViewModelProvider(factory));
    }
}
