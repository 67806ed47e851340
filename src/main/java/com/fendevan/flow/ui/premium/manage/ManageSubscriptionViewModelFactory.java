/*
 * Constructs ManageSubscriptionViewModel objects from a state and a Context. createViewModel asks
 * the provider for the context on every call instead of caching it, while newInstance takes both
 * values ready-made.
 */
package com.fendevan.flow.ui.premium.manage;

import android.content.Context;

import dagger.internal.Provider;

public final class ManageSubscriptionViewModelFactory {
    private final Provider<Context> contextProvider;

    public ManageSubscriptionViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public ManageSubscriptionViewModel createViewModel(ManageSubscriptionState state) {
        return newInstance(state, contextProvider.get());
    }

    public static ManageSubscriptionViewModelFactory create(Provider<Context> contextProvider) {
        return new ManageSubscriptionViewModelFactory(contextProvider);
    }

    /**
     * Call this directly when a context is already at hand; it skips the provider.
     */
    public static ManageSubscriptionViewModel newInstance(ManageSubscriptionState initialState, Context context) {
        return new ManageSubscriptionViewModel(initialState, context);
    }
}
