package com.fendevan.common.ui.bgremove;

import android.content.Context;

import dagger.internal.f;

/**
 * Builds a BGRemoveViewModel from the caller's state plus a Context fetched from contextProvider
 * on every get call.
 */
public final class BGRemoveViewModelFactory {
    private final f<Context> contextProvider;

    private BGRemoveViewModelFactory(f<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BGRemoveViewModelFactory create(f<Context> contextProvider) {
        return new BGRemoveViewModelFactory(contextProvider);
    }

    public static BGRemoveViewModel newInstance(BGRemoveState state, Context context) {
        return new BGRemoveViewModel(state, context);
    }

    public BGRemoveViewModel get(BGRemoveState state) {
        return newInstance(state, contextProvider.get());
    }
}
