/*
 * Adapts CreateSelfVNCodeViewModelFactory to the ViewModelFactory interface. provide wraps one
 * adapter in a Dagger InstanceFactory. Each create(MavericksState) call narrows the state and
 * forwards it to the factory's get.
 */
package com.fendevan.template.ui.share.create;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CreateSelfVNCodeViewModelProvider implements ViewModelFactory {

    private final CreateSelfVNCodeViewModelFactory factory;

    CreateSelfVNCodeViewModelProvider(CreateSelfVNCodeViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> provide(CreateSelfVNCodeViewModelFactory factory) {
        return InstanceFactory.create(new CreateSelfVNCodeViewModelProvider(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // Any state that is not a CreateSelfVNCodeViewState makes this cast throw
        // ClassCastException.
        return createViewModel((CreateSelfVNCodeViewState) state);
    }

    public CreateSelfVNCodeViewModel createViewModel(CreateSelfVNCodeViewState state) {
        return factory.get(state);
    }
}
