/*
 * Lets a Mavericks state be turned into a CreationTemplatesViewModel through the shared
 * ViewModelFactory interface. The static create wraps one adapter around the given factory in a
 * Dagger provider, and create(state) casts the state and hands it to the factory's get.
 */
package com.fendevan.template.ui.creation;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CreationTemplatesViewModelInitializer implements ViewModelFactory {
    private final CreationTemplatesViewModelFactory factory;

    CreationTemplatesViewModelInitializer(CreationTemplatesViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(CreationTemplatesViewModelFactory factory) {
        return InstanceFactory.create(new CreationTemplatesViewModelInitializer(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState s) {
        // A state of any other type than CreationTemplatesViewState fails this cast with a
        // ClassCastException.
        return createViewModel((CreationTemplatesViewState) s);
    }

    public CreationTemplatesViewModel createViewModel(CreationTemplatesViewState initialState) {
        return factory.get(initialState);
    }
}
