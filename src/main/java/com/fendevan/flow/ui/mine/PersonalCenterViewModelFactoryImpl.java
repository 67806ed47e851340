/*
 * Adapts a PersonalCenterViewModelFactory to ViewModelFactory. The generic createViewModel narrows
 * the state to PersonalCenterViewState and passes it through create to factory.get. The static
 * create wraps one adapter in a fixed-instance Provider.
 */
package com.fendevan.flow.ui.mine;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.factory.ViewModelFactory;

public final class PersonalCenterViewModelFactoryImpl implements ViewModelFactory {
    private final PersonalCenterViewModelFactory factory;

    PersonalCenterViewModelFactoryImpl(PersonalCenterViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // Any MavericksState other than PersonalCenterViewState throws ClassCastException before
        // the factory is reached.
        return create((PersonalCenterViewState) state);
    }

    public PersonalCenterViewModel create(PersonalCenterViewState initialState) {
        return factory.get(initialState);
    }

    public static dagger.internal.Provider<Object> create(PersonalCenterViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new PersonalCenterViewModelFactoryImpl(factory));
    }
}
