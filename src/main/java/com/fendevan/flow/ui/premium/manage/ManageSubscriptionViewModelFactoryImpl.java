/*
 * Adapts a ManageSubscriptionViewModelFactory to ViewModelFactory. A generic state is cast to
 * ManageSubscriptionState and sent to factory.get, and the static create wraps the adapter in a
 * fixed-instance Provider.
 */
package com.fendevan.flow.ui.premium.manage;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class ManageSubscriptionViewModelFactoryImpl implements ViewModelFactory {
    private final ManageSubscriptionViewModelFactory factory;

    ManageSubscriptionViewModelFactoryImpl(ManageSubscriptionViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // Passing any other state type throws ClassCastException.
        return create((ManageSubscriptionState) state);
    }

    /**
     * The result is typed ManageViewModel, the type factory.get returns for this state.
     */
    public ManageViewModel create(ManageSubscriptionState initialState) {
        return factory.get(initialState);
    }

    public static Provider<Object> create(ManageSubscriptionViewModelFactory factory) {
        return InstanceFactory.create(new ManageSubscriptionViewModelFactoryImpl(factory));
    }
}
