/*
 * Builds CreateMultiPageAlbumViewModel from a caller-supplied initial state and a Context taken
 * from a provider, through the static newInstance.
 */
package com.fendevan.template.ui.selecttemplate;

import android.content.Context;

import dagger.internal.Provider;

public final class CreateMultiPageAlbumViewModel_Factory {
  private final Provider<Context> contextProvider;

  public CreateMultiPageAlbumViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CreateMultiPageAlbumViewModel_Factory create(Provider<Context> contextProvider) {
    return new CreateMultiPageAlbumViewModel_Factory(contextProvider);
  }

  public static CreateMultiPageAlbumViewModel newInstance(CreateMultiPageAlbumState initialState,
      Context context) {
    return new CreateMultiPageAlbumViewModel(initialState, context);
  }

  public CreateMultiPageAlbumViewModel get(CreateMultiPageAlbumState initialState) {
    // The Context provider is asked on each call, and a new view model is returned every time.
    return newInstance(initialState, contextProvider.get());
  }
}
