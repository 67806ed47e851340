/*
 * Holds three providers and resolves them only when get() is called, so each preview view model is
 * built from the values they return at that moment.
 */
package com.fendevan.template.ui.preview;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import tracking.EventTracker;

import dagger.internal.Provider;

/**
 * Builds TemplatePreviewViewModel from a state plus a Context, an AccountManager and an
 * EventTracker, each taken from its own provider.
 */
public final class TemplatePreviewViewModelFactory {
    private final Provider<Context> contextProvider;
    /**
     * Yields the AccountManager passed as the third constructor argument.
     */
    private final Provider<AccountManager> accountServiceProvider;
    /**
     * Yields the EventTracker passed as the last constructor argument.
     */
    private final Provider<EventTracker> serviceProvider;

    public TemplatePreviewViewModelFactory(Provider<Context> contextProvider,
            Provider<AccountManager> accountServiceProvider, Provider<EventTracker> serviceProvider) {
        this.contextProvider = contextProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.serviceProvider = serviceProvider;
    }

    public static TemplatePreviewViewModelFactory create(
            Provider<Context> contextProvider, Provider<AccountManager> accountServiceProvider,
            Provider<EventTracker> serviceProvider) {
        return new TemplatePreviewViewModelFactory(contextProvider, accountServiceProvider,
                serviceProvider);
    }

    /**
     * The argument order follows the view model constructor: state, Context, AccountManager,
     * EventTracker. get() must pass the providers in that same order.
     */
    public static TemplatePreviewViewModel newInstance(TemplatePreviewState templateListState,
            Context context, AccountManager frvAccountManager, EventTracker analyticsTracker) {
        return new TemplatePreviewViewModel(templateListState, context, frvAccountManager, analyticsTracker);
    }

    public TemplatePreviewViewModel get(
            TemplatePreviewState templateListState) {
        // The three providers are read left to right on every call, and one new view model is
        // built per call.
        return newInstance(templateListState, contextProvider.get(), accountServiceProvider.get(), serviceProvider.get());
    }
}
