/*
 * Exposes DesignSizeViewModelFactory through the generic ViewModelFactory interface. The static
 * create wraps a new adapter in an InstanceFactory so it can be supplied as a Provider<Object>;
 * the MavericksState overload casts the incoming state to DesignSizeState and delegates to
 * createViewModel, which forwards to the wrapped factory.
 */
package com.fendevan.flow.ui.size;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DesignSizeViewModelProvider implements ViewModelFactory {
    private final DesignSizeViewModelFactory factory;

    DesignSizeViewModelProvider(DesignSizeViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(DesignSizeViewModelFactory factory) {
        return InstanceFactory.create(new DesignSizeViewModelProvider(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((DesignSizeState) state);
    }

    public DesignSizeViewModel createViewModel(DesignSizeState state) {
        return factory.createViewModel(state);
    }
}
