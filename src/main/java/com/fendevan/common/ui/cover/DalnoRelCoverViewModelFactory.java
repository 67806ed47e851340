package com.fendevan.common.ui.cover;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Pairs a caller-supplied initial state with a Context taken from the provider when each view
 * model is created.
 */
public final class DalnoRelCoverViewModelFactory {
    private final Provider<Context> contextProvider;

    private DalnoRelCoverViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DalnoRelCoverViewModelFactory create(Provider<Context> contextProvider) {
        return new DalnoRelCoverViewModelFactory(contextProvider);
    }

    public static DalnoRelCoverViewModel newInstance(DalnoRelCoverViewState initialState, Context context) {
        return new DalnoRelCoverViewModel(initialState, context);
    }

    /**
     * Asks the provider for a Context on every call, so each view model gets whatever the provider
     * returns at that moment.
     */
    public DalnoRelCoverViewModel get(DalnoRelCoverViewState initialState) {
        return newInstance(initialState, contextProvider.get());
    }
}
