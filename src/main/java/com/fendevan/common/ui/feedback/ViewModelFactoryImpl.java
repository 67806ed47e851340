/*
 * Adapts FeedbackViewModelFactory to the ViewModelFactory interface, so a view model can be
 * created from a generic MavericksState. provide wraps a single ViewModelFactoryImpl in a Dagger
 * InstanceFactory, so every get on that provider returns the same object. Both create overloads
 * end in factory.get.
 */
package com.fendevan.common.ui.feedback;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ViewModelFactoryImpl implements ViewModelFactory {
    private final FeedbackViewModelFactory factory;

    ViewModelFactoryImpl(FeedbackViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> provide(FeedbackViewModelFactory factory) {
        return InstanceFactory.create(new ViewModelFactoryImpl(factory));
    }

    public FeedbackViewModel create(FeedbackViewState state) {
        return factory.get(state);
    }

    @Override
    public MavericksViewModel create(MavericksState mavericksState) {
        // Throws ClassCastException if the state passed in is not a FeedbackViewState.
        return create((FeedbackViewState) mavericksState);
    }
}
