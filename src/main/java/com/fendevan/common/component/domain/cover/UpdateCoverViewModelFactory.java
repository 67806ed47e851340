package com.fendevan.common.component.domain.cover;

import android.content.Context;

import dagger.internal.f;

/**
 * Builds UpdateCoverViewModel from a state supplied by the caller plus a Context taken from
 * contextProvider.
 */
public final class UpdateCoverViewModelFactory {
    private final f<Context> contextProvider;

    private UpdateCoverViewModelFactory(f<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static UpdateCoverViewModelFactory create(f<Context> contextProvider) {
        return new UpdateCoverViewModelFactory(contextProvider);
    }

    public static UpdateCoverViewModel newInstance(UpdateCoverViewState updateCoverViewState, Context context) {
        return new UpdateCoverViewModel(updateCoverViewState, context);
    }

    /**
     * Calls contextProvider.get() on every invocation instead of holding one Context in a field.
     */
    public UpdateCoverViewModel createViewModel(UpdateCoverViewState updateCoverViewState) {
        return newInstance(updateCoverViewState, contextProvider.get());
    }
}
