/*
 * Builds MainViewModel instances from a state plus a Context that createViewModel pulls from the
 * provider on every call, so each view model gets whatever context the provider returns at that
 * moment.
 */
package com.fendevan.flow.ui.main;

import android.content.Context;

import dagger.internal.Provider;

public final class MainViewModelFactory {
    private final Provider<Context> contextProvider;

    public MainViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public MainViewModel createViewModel(MainState state) {
        return newInstance(state, contextProvider.get());
    }

    public static MainViewModelFactory create(Provider<Context> contextProvider) {
        return new MainViewModelFactory(contextProvider);
    }

    public static MainViewModel newInstance(MainState initialState, Context context) {
        return new MainViewModel(initialState, context);
    }
}
