/*
 * Builds a TemplateGeneralViewModel from a state supplied by the caller and a Context taken from a
 * provider when the view model is built.
 */
package com.fendevan.template.ui.manage;

import android.content.Context;

import dagger.internal.Provider;

public final class TemplateGeneralViewModelFactory {

    private final Provider<Context> contextProvider;
    public TemplateGeneralViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
    public static TemplateGeneralViewModelFactory create(
            Provider<Context> contextProvider) {
        return new TemplateGeneralViewModelFactory(contextProvider);
    }

    /**
     * Builds directly from values the caller already holds, without touching the provider.
     */
    public static TemplateGeneralViewModel newInstance(TemplateGeneralViewState templateGeneralViewState, Context context) {
        return new TemplateGeneralViewModel(templateGeneralViewState, context);
    }

    public TemplateGeneralViewModel get(
            TemplateGeneralViewState templateGeneralViewState) {
        // The Context is requested on each get() call rather than at construction, so each view
        // model receives whatever the provider returns at that moment.
        return newInstance(templateGeneralViewState, contextProvider.get());
    }
}
