/*
 * Builds FeedbackViewModel instances from an initial FeedbackViewState supplied by the caller,
 * plus a Context, a FeedbackPresenter and a DevicePreference taken from three providers. The
 * constructor is private, so create is the only way to build the factory. On every call, get asks
 * each provider for a value, in the order context, presenter, preference, and passes them with the
 * state to newInstance.
 */
package com.fendevan.common.ui.feedback;

import android.content.Context;

import dagger.internal.Provider;
import feedback.FeedbackPresenter;
import app.preference.DevicePreference;

public final class FeedbackViewModelFactory {
    private final Provider<Context> contextProvider;

    private final Provider<FeedbackPresenter> apiProvider;

    private final Provider<DevicePreference> repositoryProvider;

    private FeedbackViewModelFactory(Provider<Context> contextProvider, Provider<FeedbackPresenter> apiProvider,
            Provider<DevicePreference> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static FeedbackViewModelFactory create(Provider<Context> contextProvider,
            Provider<FeedbackPresenter> apiProvider, Provider<DevicePreference> repositoryProvider) {
        return new FeedbackViewModelFactory(contextProvider, apiProvider, repositoryProvider);
    }

    /**
     * Builds the view model straight from the supplied values and uses none of the providers.
     */
    public static FeedbackViewModel newInstance(FeedbackViewState intialState, Context context,
            FeedbackPresenter api, DevicePreference repository) {
        return new FeedbackViewModel(intialState, context, api, repository);
    }

    public FeedbackViewModel get(FeedbackViewState intialState) {
        return newInstance(intialState, contextProvider.get(), apiProvider.get(), repositoryProvider.get());
    }
}
