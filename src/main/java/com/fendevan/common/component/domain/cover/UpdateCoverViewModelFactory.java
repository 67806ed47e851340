/*
 * Builds UpdateCoverViewModel instances from a given state and a Context drawn from an injected
 * provider; create sets up the factory once, then createViewModel may be called per state.
 */
package com.fendevan.common.component.domain.cover;

import android.content.Context;

import javax.inject.Provider;

public final class UpdateCoverViewModelFactory {
    private final Provider<Context> contextProvider;

    private UpdateCoverViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static UpdateCoverViewModelFactory create(Provider<Context> contextProvider) {
        return new UpdateCoverViewModelFactory(contextProvider);
    }

    public static UpdateCoverViewModel newInstance(UpdateCoverViewState updateCoverViewState, Context context) {
        return new UpdateCoverViewModel(updateCoverViewState, context);
    }

    public UpdateCoverViewModel createViewModel(UpdateCoverViewState updateCoverViewState) {
        // The provider is asked again on each call rather than once at construction.
        return newInstance(updateCoverViewState, contextProvider.get());
    }
}
