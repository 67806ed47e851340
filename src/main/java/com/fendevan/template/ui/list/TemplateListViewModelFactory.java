/*
 * Builds a TemplateListViewModel from a state supplied by the caller and a Context taken from a
 * provider at build time.
 */
package com.fendevan.template.ui.list;

import android.content.Context;

import dagger.internal.Provider;

public final class TemplateListViewModelFactory {

    private final Provider<Context> contextProvider;
    public TemplateListViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
    public static TemplateListViewModelFactory create(
            Provider<Context> contextProvider) {
        return new TemplateListViewModelFactory(contextProvider);
    }

    /**
     * Builds directly from values the caller already holds, without touching the provider.
     */
    public static TemplateListViewModel newInstance(TemplateListState templateListState, Context context) {
        return new TemplateListViewModel(templateListState, context);
    }

    public TemplateListViewModel get(
            TemplateListState templateListState) {
        // The Context is requested on each get() call rather than at construction, so each view
        // model receives whatever the provider returns at that moment.
        return newInstance(templateListState, contextProvider.get());
    }
}
