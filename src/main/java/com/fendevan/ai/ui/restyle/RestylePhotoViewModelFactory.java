package com.fendevan.ai.ui.restyle;

import android.content.Context;

import app.ai.GeneratePhotoRequestFlowCase;

import dagger.internal.f;

/**
 * Builds RestylePhotoViewModel from an initial state plus a context and a
 * GeneratePhotoRequestFlowCase.
 */
public final class RestylePhotoViewModelFactory {
  private final f<Context> contextProvider;

  private final f<GeneratePhotoRequestFlowCase> repositoryProvider;

  private RestylePhotoViewModelFactory(f<Context> contextProvider,
      f<GeneratePhotoRequestFlowCase> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static RestylePhotoViewModelFactory create(f<Context> contextProvider,
      f<GeneratePhotoRequestFlowCase> repositoryProvider) {
    return new RestylePhotoViewModelFactory(contextProvider, repositoryProvider);
  }

  /**
   * The argument order (state, context, repository) must match the RestylePhotoViewModel
   * constructor.
   */
  public static RestylePhotoViewModel newInstance(RestylePhotoViewState initialState,
      Context context, GeneratePhotoRequestFlowCase repository) {
    return new RestylePhotoViewModel(initialState, context, repository);
  }

  /**
   * Both providers are queried per call, so no view model holds a value cached from an earlier
   * call.
   */
  public RestylePhotoViewModel get(RestylePhotoViewState initialState) {
    return newInstance(initialState, contextProvider.get(), repositoryProvider.get());
  }
}
