/*
 * Adapts a PremiumViewModelFactory to ViewModelFactory. It casts the generic state to PremiumState
 * and delegates to factory.get, and it exposes the adapter through a Provider that always returns
 * one instance.
 */
package com.fendevan.flow.ui.premium;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class PremiumViewModelFactoryImpl implements ViewModelFactory {
    private final PremiumViewModelFactory factory;

    PremiumViewModelFactoryImpl(PremiumViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // A non-PremiumState argument throws ClassCastException here.
        return create((PremiumState) state);
    }

    public PremiumViewModel create(PremiumState initialState) {
        return factory.get(initialState);
    }

    /**
     * Each call builds a new adapter and a new Provider, so separate calls do not share an
     * instance.
     */
    public static Provider<Object> create(PremiumViewModelFactory factory) {
        return InstanceFactory.create(new PremiumViewModelFactoryImpl(factory));
    }
}
