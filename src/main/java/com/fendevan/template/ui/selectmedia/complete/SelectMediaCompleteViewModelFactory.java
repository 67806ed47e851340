package com.fendevan.template.ui.selectmedia.complete;

import android.content.Context;

import app.prefs2.VideoEditorPrefs;

import dagger.internal.f;

/**
 * Builds SelectMediaCompleteViewModel from a caller-supplied initial state, plus a Context and
 * VideoEditorPrefs taken from providers.
 */
public final class SelectMediaCompleteViewModelFactory {

    private final f<Context> contextProvider;

    /**
     * Supplies the VideoEditorPrefs, despite the generic name.
     */
    private final f<VideoEditorPrefs> dependencyProvider;

    /**
     * Private, so instances come only through create.
     */
    private SelectMediaCompleteViewModelFactory(f<Context> contextProvider,
            f<VideoEditorPrefs> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static SelectMediaCompleteViewModelFactory create(f<Context> contextProvider,
            f<VideoEditorPrefs> dependencyProvider) {
        return new SelectMediaCompleteViewModelFactory(contextProvider, dependencyProvider);
    }

    public static SelectMediaCompleteViewModel newInstance(SelectMediaCompleteState initialState,
            Context context, VideoEditorPrefs prefs) {
        return new SelectMediaCompleteViewModel(initialState, context, prefs);
    }

    public SelectMediaCompleteViewModel get(SelectMediaCompleteState initialState) {
        // Both providers are queried on every call, not once at construction.
        return newInstance(initialState, contextProvider.get(), dependencyProvider.get());
    }
}
