/*
 * Presents SubscriptionViewModelFactory as a generic ViewModelFactory: create casts the incoming
 * state to SubscriptionState, throwing ClassCastException for any other state class, then
 * delegates. The static create wraps a single adapter in a provider whose every get returns that
 * adapter.
 */
package com.fendevan.flow.ui.premium.subscription;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;
import viewmodel.factory.ViewModelFactory;

public final class SubscriptionViewModelProvider implements ViewModelFactory {
    private final SubscriptionViewModelFactory factory;

    SubscriptionViewModelProvider(SubscriptionViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((SubscriptionState) state);
    }

    public SubscriptionViewModel createViewModel(SubscriptionState state) {
        return factory.createViewModel(state);
    }

    public static Provider<Object> create(SubscriptionViewModelFactory factory) {
        return InstanceFactory.create(new SubscriptionViewModelProvider(factory));
    }
}
