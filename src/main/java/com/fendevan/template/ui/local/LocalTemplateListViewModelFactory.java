/*
 * Builds a LocalTemplateListViewModel from a state supplied by the caller and a Context taken from
 * a provider when the view model is built.
 */
package com.fendevan.template.ui.local;

import android.content.Context;

import dagger.internal.Provider;

public final class LocalTemplateListViewModelFactory {

    private final Provider<Context> contextProvider;
    public LocalTemplateListViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
    public static LocalTemplateListViewModelFactory create(
            Provider<Context> contextProvider) {
        return new LocalTemplateListViewModelFactory(contextProvider);
    }

    /**
     * Builds directly from values the caller already holds, without touching the provider.
     */
    public static LocalTemplateListViewModel newInstance(LocalTemplateListState localTemplateListState, Context context) {
        return new LocalTemplateListViewModel(localTemplateListState, context);
    }

    public LocalTemplateListViewModel get(
            LocalTemplateListState localTemplateListState) {
        // The Context is requested on each get() call rather than at construction, so each view
        // model receives whatever the provider returns at that moment.
        return newInstance(localTemplateListState, contextProvider.get());
    }
}
