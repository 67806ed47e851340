/*
 * Adapts SelectMediaCompleteViewModelFactory to the ViewModelFactory interface, so a Mavericks
 * state can be turned into a SelectMediaCompleteViewModel. create wraps one adapter in a Dagger
 * InstanceFactory provider. Each create(MavericksState) call narrows the state and hands it to the
 * factory's get.
 */
package com.fendevan.template.ui.selectmedia.complete;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SelectMediaCompleteViewModelProvider implements ViewModelFactory {

    private final SelectMediaCompleteViewModelFactory factory;

    SelectMediaCompleteViewModelProvider(SelectMediaCompleteViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(SelectMediaCompleteViewModelFactory factory) {
        return InstanceFactory.create(new SelectMediaCompleteViewModelProvider(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // The cast throws ClassCastException for any state that is not a SelectMediaCompleteState.
        return createViewModel((SelectMediaCompleteState) state);
    }

    public SelectMediaCompleteViewModel createViewModel(SelectMediaCompleteState state) {
        return factory.get(state);
    }
}
