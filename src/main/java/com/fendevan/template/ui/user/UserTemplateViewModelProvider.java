/*
 * Exposes UserTemplateViewModelFactory through the ViewModelFactory interface. provide wraps one
 * adapter in a Dagger InstanceFactory, and create(MavericksState) narrows the state and delegates
 * to the factory's get.
 */
package com.fendevan.template.ui.user;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UserTemplateViewModelProvider implements ViewModelFactory {

    private final UserTemplateViewModelFactory factory;

    UserTemplateViewModelProvider(UserTemplateViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> provide(UserTemplateViewModelFactory factory) {
        return InstanceFactory.create(new UserTemplateViewModelProvider(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // A state that is not a UserTemplateViewState makes this cast throw ClassCastException.
        return createViewModel((UserTemplateViewState) state);
    }

    public UserTemplateViewModel createViewModel(UserTemplateViewState state) {
        return factory.get(state);
    }
}
