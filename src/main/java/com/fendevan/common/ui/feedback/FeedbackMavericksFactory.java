/*
 * Adapts FeedbackViewModel_Factory to the ViewModelFactory interface so Mavericks can build a
 * FeedbackViewModel from a state object. The static create wraps one adapter instance in a Dagger
 * Provider, and each create(MavericksState) call then hands the state to the wrapped factory.
 */
package com.fendevan.common.ui.feedback;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class FeedbackMavericksFactory implements ViewModelFactory {
    private final FeedbackViewModel_Factory feedbackViewModelFactory;

    FeedbackMavericksFactory(FeedbackViewModel_Factory feedbackViewModelFactory) {
        this.feedbackViewModelFactory = feedbackViewModelFactory;
    }

    /**
     * InstanceFactory holds this single adapter, so every get() on the returned Provider yields
     * the same object.
     */
    public static Provider<Object> create(FeedbackViewModel_Factory feedbackViewModelFactory) {
        return InstanceFactory.create(
                new FeedbackMavericksFactory(feedbackViewModelFactory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // The cast requires a FeedbackViewState; any other MavericksState type fails here with
        // ClassCastException.
        return createViewModel((FeedbackViewState) state);
    }

    public FeedbackViewModel createViewModel(FeedbackViewState initialState) {
        return feedbackViewModelFactory.get(initialState);
    }
}
