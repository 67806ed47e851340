/*
 * Builds ProductPhotoViewModel objects from a caller-supplied initial state plus a Context and a
 * GeneratePhotoRequestFlowCase taken from providers. create only stores the two providers. get
 * resolves both on each call and passes them with the state to newInstance, which calls the view
 * model constructor directly. Because newInstance is static, it can also be used without
 * providers.
 */
package com.fendevan.ai.ui.productphoto;

import android.content.Context;

import app.ai.GeneratePhotoRequestFlowCase;

import dagger.internal.Provider;

public final class ProductPhotoViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<GeneratePhotoRequestFlowCase> repositoryProvider;

  private ProductPhotoViewModelFactory(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProductPhotoViewModelFactory create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> repositoryProvider) {
    return new ProductPhotoViewModelFactory(contextProvider, repositoryProvider);
  }

  public static ProductPhotoViewModel newInstance(ProductPhotoViewState initialState,
      Context context, GeneratePhotoRequestFlowCase repository) {
    return new ProductPhotoViewModel(initialState, context, repository);
  }

  public ProductPhotoViewModel get(ProductPhotoViewState initialState) {
    return newInstance(initialState, contextProvider.get(), repositoryProvider.get());
  }
}
