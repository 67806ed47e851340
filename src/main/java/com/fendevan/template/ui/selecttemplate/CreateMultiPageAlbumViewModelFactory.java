package com.fendevan.template.ui.selecttemplate;

import android.content.Context;

import dagger.internal.f;

/**
 * Builds CreateMultiPageAlbumViewModel from a caller-supplied initial state and a Context taken
 * from the provider.
 */
public final class CreateMultiPageAlbumViewModelFactory {

    private final f<Context> contextProvider;

    private CreateMultiPageAlbumViewModelFactory(f<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CreateMultiPageAlbumViewModelFactory create(f<Context> contextProvider) {
        return new CreateMultiPageAlbumViewModelFactory(contextProvider);
    }

    public static CreateMultiPageAlbumViewModel newInstance(CreateMultiPageAlbumState initialState,
            Context context) {
        return new CreateMultiPageAlbumViewModel(initialState, context);
    }

    public CreateMultiPageAlbumViewModel get(CreateMultiPageAlbumState initialState) {
        // The Context is fetched from its provider on each call.
        return newInstance(initialState, contextProvider.get());
    }
}
