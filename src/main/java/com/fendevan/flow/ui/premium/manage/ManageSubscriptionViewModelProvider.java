/*
 * Lets ManageSubscriptionViewModelFactory serve as a generic ViewModelFactory. create assumes the
 * state is a ManageSubscriptionState and throws ClassCastException otherwise; createViewModel is
 * the typed entry that skips the cast. The static create wraps one adapter so that each get
 * returns that same adapter.
 */
package com.fendevan.flow.ui.premium.manage;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;
import viewmodel.factory.ViewModelFactory;

public final class ManageSubscriptionViewModelProvider implements ViewModelFactory {
    private final ManageSubscriptionViewModelFactory factory;

    ManageSubscriptionViewModelProvider(ManageSubscriptionViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((ManageSubscriptionState) state);
    }

    public ManageSubscriptionViewModel createViewModel(ManageSubscriptionState state) {
        return factory.createViewModel(state);
    }

    public static Provider<Object> create(ManageSubscriptionViewModelFactory factory) {
        return InstanceFactory.create(new ManageSubscriptionViewModelProvider(factory));
    }
}
