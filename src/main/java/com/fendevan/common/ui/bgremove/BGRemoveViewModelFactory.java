/*
 * Creates BGRemoveViewModel objects from a caller-supplied BGRemoveState and a Context. create
 * stores a Context provider, get resolves that provider, and newInstance builds from both values
 * directly.
 */
package com.fendevan.common.ui.bgremove;

import android.content.Context;

import dagger.internal.Provider;

public final class BGRemoveViewModelFactory {
    private final Provider<Context> contextProvider;

    private BGRemoveViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BGRemoveViewModelFactory create(Provider<Context> contextProvider) {
        return new BGRemoveViewModelFactory(contextProvider);
    }

    public static BGRemoveViewModel newInstance(BGRemoveState state, Context context) {
        return new BGRemoveViewModel(state, context);
    }

    public BGRemoveViewModel get(BGRemoveState state) {
        // The provider is queried on every call, so each view model receives whatever Context the
        // provider yields at that moment.
        return newInstance(state, contextProvider.get());
    }
}
