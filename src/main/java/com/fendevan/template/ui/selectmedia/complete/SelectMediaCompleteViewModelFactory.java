/*
 * Builds a SelectMediaCompleteViewModel from a given initial state, taking the Android Context and
 * VideoEditorPrefs from Dagger providers. create only stores the two providers. get reads both
 * providers and passes their values, with the state, to newInstance, which runs the view model
 * constructor.
 */
package com.fendevan.template.ui.selectmedia.complete;

import android.content.Context;

import app.settings.VideoEditorPrefs;

import dagger.internal.Provider;

public final class SelectMediaCompleteViewModelFactory {

    private final Provider<Context> contextProvider;

    private final Provider<VideoEditorPrefs> dependencyProvider;

    private SelectMediaCompleteViewModelFactory(Provider<Context> contextProvider,
            Provider<VideoEditorPrefs> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static SelectMediaCompleteViewModelFactory create(Provider<Context> contextProvider,
            Provider<VideoEditorPrefs> dependencyProvider) {
        return new SelectMediaCompleteViewModelFactory(contextProvider, dependencyProvider);
    }

    public static SelectMediaCompleteViewModel newInstance(SelectMediaCompleteState initialState,
            Context context, VideoEditorPrefs prefs) {
        return new SelectMediaCompleteViewModel(initialState, context, prefs);
    }

    public SelectMediaCompleteViewModel get(SelectMediaCompleteState initialState) {
        // Both providers are read on every call, Context first and then prefs, so each view model
        // gets whatever the providers return at that moment.
        return newInstance(initialState, contextProvider.get(), dependencyProvider.get());
    }
}
