/*
 * Holds three providers and reads them only when a SearchViewModel is requested, pairing their
 * values with the caller's SearchState.
 */
package com.fendevan.template.ui.search;

import android.content.Context;

import tracking.EventTracker;

import dagger.internal.Provider;

import app.template.TemplatePrefs;

/**
 * Builds SearchViewModel from a state plus a Context, TemplatePrefs and an EventTracker, each
 * taken from its own provider.
 */
public final class SearchViewModelFactory {
    private final Provider<Context> contextProvider;
    /**
     * Named repositoryProvider, but it yields the TemplatePrefs passed as the third constructor
     * argument.
     */
    private final Provider<TemplatePrefs> repositoryProvider;
    /**
     * Yields the EventTracker passed as the last constructor argument.
     */
    private final Provider<EventTracker> serviceProvider;

    public SearchViewModelFactory(Provider<Context> contextProvider,
            Provider<TemplatePrefs> repositoryProvider, Provider<EventTracker> serviceProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static SearchViewModelFactory create(
            Provider<Context> contextProvider, Provider<TemplatePrefs> repositoryProvider,
            Provider<EventTracker> serviceProvider) {
        return new SearchViewModelFactory(contextProvider, repositoryProvider, serviceProvider);
    }

    /**
     * The argument order follows the view model constructor: state, Context, TemplatePrefs,
     * EventTracker. get() passes the providers in that order.
     */
    public static SearchViewModel newInstance(SearchState searchState, Context context,
            TemplatePrefs templatePrefs, EventTracker analyticsTracker) {
        return new SearchViewModel(searchState, context, templatePrefs, analyticsTracker);
    }

    public SearchViewModel get(
            SearchState searchState) {
        // Each call reads all three providers, left to right, and builds one new SearchViewModel
        // for the given state.
        return newInstance(searchState, contextProvider.get(), repositoryProvider.get(), serviceProvider.get());
    }

}
