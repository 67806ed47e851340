/*
 * Adapts a SubscriptionViewModelFactory to ViewModelFactory. The state is cast to
 * SubscriptionState and the delegate's own createViewModel is called, and a fixed-instance
 * Provider exposes the adapter.
 */
package com.fendevan.flow.ui.premium.subscription;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.factory.ViewModelFactory;

public final class SubscriptionViewModelFactoryImpl implements ViewModelFactory {
    private final SubscriptionViewModelFactory factory;

    SubscriptionViewModelFactoryImpl(SubscriptionViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        return create((SubscriptionState) state);
    }

    public SubscriptionViewModel create(SubscriptionState initialState) {
        // Unlike the sibling adapters, this uses createViewModel and casts its result, so a
        // delegate returning another view model type throws ClassCastException.
        return (SubscriptionViewModel) factory.createViewModel(initialState);
    }

    public static dagger.internal.Provider<Object> create(SubscriptionViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new SubscriptionViewModelFactoryImpl(factory));
    }
}
