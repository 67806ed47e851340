/*
 * Builds RestylePhotoViewModel objects from a caller-supplied initial state plus a Context and a
 * GeneratePhotoRequestFlowCase taken from providers. create only stores the two providers. get
 * resolves both on each call and passes them with the state to newInstance, which calls the view
 * model constructor directly. Because newInstance is static, it can also be used without
 * providers.
 */
package com.fendevan.ai.ui.restyle;

import android.content.Context;

import app.ai.GeneratePhotoRequestFlowCase;

import dagger.internal.Provider;

public final class RestylePhotoViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<GeneratePhotoRequestFlowCase> repositoryProvider;

  private RestylePhotoViewModelFactory(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static RestylePhotoViewModelFactory create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> repositoryProvider) {
    return new RestylePhotoViewModelFactory(contextProvider, repositoryProvider);
  }

  public static RestylePhotoViewModel newInstance(RestylePhotoViewState initialState,
      Context context, GeneratePhotoRequestFlowCase repository) {
    return new RestylePhotoViewModel(initialState, context, repository);
  }

  public RestylePhotoViewModel get(RestylePhotoViewState initialState) {
    return newInstance(initialState, contextProvider.get(), repositoryProvider.get());
  }
}
