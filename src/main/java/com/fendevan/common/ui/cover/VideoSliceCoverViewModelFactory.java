/*
 * Builds VideoSliceCoverViewModel instances: get() pairs the state it is given with a Context
 * drawn from the held provider, while the static newInstance takes both directly.
 */
package com.fendevan.common.ui.cover;

import android.content.Context;

import dagger.internal.Provider;

public final class VideoSliceCoverViewModelFactory {
    private final Provider<Context> contextProvider;

    private VideoSliceCoverViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static VideoSliceCoverViewModelFactory create(Provider<Context> contextProvider) {
        return new VideoSliceCoverViewModelFactory(contextProvider);
    }

    public static VideoSliceCoverViewModel newInstance(VideoSliceCoverViewState initialState, Context context) {
        return new VideoSliceCoverViewModel(initialState, context);
    }

    public VideoSliceCoverViewModel get(VideoSliceCoverViewState initialState) {
        // The provider is asked again for every view model built.
        return newInstance(initialState, contextProvider.get());
    }
}
