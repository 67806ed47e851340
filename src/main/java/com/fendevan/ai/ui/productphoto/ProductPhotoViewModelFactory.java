package com.fendevan.ai.ui.productphoto;

import android.content.Context;

import app.ai.GeneratePhotoRequestFlowCase;

import dagger.internal.f;

/**
 * Builds ProductPhotoViewModel with the same dependency pair as the image-to-image and template
 * factories.
 */
public final class ProductPhotoViewModelFactory {
  private final f<Context> contextProvider;

  private final f<GeneratePhotoRequestFlowCase> repositoryProvider;

  private ProductPhotoViewModelFactory(f<Context> contextProvider,
      f<GeneratePhotoRequestFlowCase> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProductPhotoViewModelFactory create(f<Context> contextProvider,
      f<GeneratePhotoRequestFlowCase> repositoryProvider) {
    return new ProductPhotoViewModelFactory(contextProvider, repositoryProvider);
  }

  public static ProductPhotoViewModel newInstance(ProductPhotoViewState initialState,
      Context context, GeneratePhotoRequestFlowCase repository) {
    // The argument order (state, context, repository) must match the ProductPhotoViewModel
    // constructor.
    return new ProductPhotoViewModel(initialState, context, repository);
  }

  /**
   * Each call pulls fresh values from both providers before constructing.
   */
  public ProductPhotoViewModel get(ProductPhotoViewState initialState) {
    return newInstance(initialState, contextProvider.get(), repositoryProvider.get());
  }
}
