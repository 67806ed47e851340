/*
 * Adapts MainViewModelFactory to the generic ViewModelFactory interface. create casts the incoming
 * state to MainState, so passing any other state type throws ClassCastException; the static create
 * wraps one adapter in a provider that hands back that same instance every time.
 */
package com.fendevan.flow.ui.main;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;
import viewmodel.factory.ViewModelFactory;

public final class MainViewModelFactoryProvider implements ViewModelFactory {
    private final MainViewModelFactory factory;

    MainViewModelFactoryProvider(MainViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((MainState) state);
    }

    public MainViewModel createViewModel(MainState state) {
        return factory.createViewModel(state);
    }

    public static Provider<Object> create(MainViewModelFactory factory) {
        return InstanceFactory.create(new MainViewModelFactoryProvider(factory));
    }
}
