/*
 * Holds Dagger providers for a Context and an EventTracker and builds one
 * SelectTemplateMediaViewModel per state through get. Each call resolves both providers again
 * before handing their values, with the state, to newInstance.
 */
package com.fendevan.template.ui.selectmedia;

import android.content.Context;

import tracking.EventTracker;

import dagger.internal.Provider;

public final class SelectTemplateMediaViewModelFactory {

    private final Provider<Context> contextProvider;
    private final Provider<EventTracker> repositoryProvider;

    private SelectTemplateMediaViewModelFactory(Provider<Context> contextProvider, Provider<EventTracker> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SelectTemplateMediaViewModelFactory create(Provider<Context> contextProvider, Provider<EventTracker> repositoryProvider) {
        return new SelectTemplateMediaViewModelFactory(contextProvider, repositoryProvider);
    }

    public static SelectTemplateMediaViewModel newInstance(SelectTemplateMediaViewState debugState, Context context, EventTracker repository) {
        return new SelectTemplateMediaViewModel(debugState, context);
    }

    /**
     * The state comes from the caller, while the context and tracker come from the injected
     * providers.
     */
    public SelectTemplateMediaViewModel get(SelectTemplateMediaViewState debugState) {
        return newInstance(debugState, contextProvider.get(), repositoryProvider.get());
    }

}
