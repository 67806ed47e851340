/*
 * Creates CollectionDetailViewModel objects by pairing a state supplied by the caller with a
 * Context fetched from the provider; CollectionDetailMavericksFactory reaches it through get.
 */
package com.fendevan.template.ui.collection;

import android.content.Context;

import dagger.internal.Provider;

public final class CollectionDetailViewModelFactory {
    private final Provider<Context> contextProvider;

    public CollectionDetailViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CollectionDetailViewModelFactory create(Provider<Context> contextProvider) {
        return new CollectionDetailViewModelFactory(contextProvider);
    }

    public static CollectionDetailViewModel newInstance(CollectionDetailViewState state,
            Context context) {
        return new CollectionDetailViewModel(state, context);
    }

    public CollectionDetailViewModel get(CollectionDetailViewState state) {
        // The Context provider is called again on each get, so every view model receives whatever
        // the provider returns at that moment.
        return newInstance(state, contextProvider.get());
    }
}
