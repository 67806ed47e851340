/*
 * Turns a Mavericks state into a top-up view model by casting it to TopUpViewState and delegating
 * to TopUpViewModelFactory. The static create wraps one new adapter in a Dagger InstanceFactory,
 * so that one instance is handed out as the provider's value.
 */
package com.fendevan.credit.ui.topup;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TopUpMavericksViewModelFactory implements ViewModelFactory {
    private final TopUpViewModelFactory factory;

    TopUpMavericksViewModelFactory(TopUpViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(TopUpViewModelFactory factory) {
        return InstanceFactory.create(new TopUpMavericksViewModelFactory(factory));
    }

    // The incoming state is always the top-up screen's state.
    @Override
    public MavericksViewModel create(MavericksState state) {
        // A state of any other type fails here with a ClassCastException.
        return createViewModel((TopUpViewState) state);
    }

    public TopUpViewModel createViewModel(TopUpViewState state) {
        return this.factory.get(state);
    }
}
