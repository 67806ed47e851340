/*
 * Builds DesignSizeViewModel instances from a state plus two providers held since construction,
 * one for Context and one for EventTracker. createViewModel pulls a value from each provider and
 * passes them, with the state, to the static newInstance, which callers that already hold both
 * dependencies can also use directly.
 */
package com.fendevan.flow.ui.size;

import event.EventTracker;

import android.content.Context;

import dagger.internal.Provider;

public final class DesignSizeViewModelFactory {
    private final Provider<Context> contextProvider;

    private final Provider<EventTracker> repositoryProvider;

    private DesignSizeViewModelFactory(Provider<Context> contextProvider,
                                       Provider<EventTracker> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static DesignSizeViewModelFactory create(Provider<Context> contextProvider,
                                                    Provider<EventTracker> repositoryProvider) {
        return new DesignSizeViewModelFactory(contextProvider, repositoryProvider);
    }

    public static DesignSizeViewModel newInstance(DesignSizeState state, Context context,
                                                  EventTracker eventTracker) {
        return new DesignSizeViewModel(state, context, eventTracker);
    }

    public DesignSizeViewModel createViewModel(DesignSizeState state) {
        // Both providers are queried on every call, Context first and then EventTracker, in
        // argument order.
        return newInstance(state, contextProvider.get(), repositoryProvider.get());
    }
}
