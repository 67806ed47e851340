/*
 * Builds a CreateMultiPageAlbumViewModel from an initial state plus a Context supplied by a Dagger
 * provider. get reads the provider on each call and passes both values to newInstance, which
 * callers that already hold a Context can also call directly.
 */
package com.fendevan.template.ui.selecttemplate;

import android.content.Context;

import dagger.internal.Provider;

public final class CreateMultiPageAlbumViewModelFactory {

    private final Provider<Context> contextProvider;

    private CreateMultiPageAlbumViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CreateMultiPageAlbumViewModelFactory create(Provider<Context> contextProvider) {
        return new CreateMultiPageAlbumViewModelFactory(contextProvider);
    }

    public static CreateMultiPageAlbumViewModel newInstance(CreateMultiPageAlbumState initialState,
            Context context) {
        return new CreateMultiPageAlbumViewModel(initialState, context);
    }

    public CreateMultiPageAlbumViewModel get(CreateMultiPageAlbumState initialState) {
        return newInstance(initialState, contextProvider.get());
    }
}
