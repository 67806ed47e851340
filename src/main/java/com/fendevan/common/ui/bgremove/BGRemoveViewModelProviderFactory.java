/*
 * Adapts BGRemoveViewModelFactory to the ViewModelFactory interface, so a generic Mavericks build
 * call yields a BGRemoveViewModel. create wraps a new adapter in an InstanceFactory and exposes it
 * as an untyped Provider.
 */
package com.fendevan.common.ui.bgremove;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.factory.ViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class BGRemoveViewModelProviderFactory implements ViewModelFactory {

    private final BGRemoveViewModelFactory factory;

    BGRemoveViewModelProviderFactory(BGRemoveViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(BGRemoveViewModelFactory factory) {
        return InstanceFactory.create(new BGRemoveViewModelProviderFactory(factory));
    }

    @Override
    public MavericksViewModel build(MavericksState state) {
        // The cast means any MavericksState other than a BGRemoveState fails here with a
        // ClassCastException.
        return createViewModel((BGRemoveState) state);
    }

    public BGRemoveViewModel createViewModel(BGRemoveState state) {
        return factory.get(state);
    }
}
