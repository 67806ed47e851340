/*
 * Adapts a MainViewModelFactory to the generic ViewModelFactory interface. createViewModel casts
 * the incoming MavericksState to MainState and forwards it to factory.get. The static create wraps
 * one new adapter in a Provider that hands back that same instance every time.
 */
package com.fendevan.flow.ui.main;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.factory.ViewModelFactory;

public final class MainViewModelFactoryImpl implements ViewModelFactory {
    private final MainViewModelFactory factory;

    MainViewModelFactoryImpl(MainViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // A state that is not a MainState throws ClassCastException here.
        return create((MainState) state);
    }

    public MainViewModel create(MainState initialState) {
        return factory.get(initialState);
    }

    public static dagger.internal.Provider<Object> create(MainViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new MainViewModelFactoryImpl(factory));
    }
}
