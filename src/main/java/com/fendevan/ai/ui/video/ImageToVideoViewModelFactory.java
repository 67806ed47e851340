/*
 * Builds ImageToVideoViewModel instances from a caller-supplied ImageToVideoViewState plus a
 * Context and a GeneratePhotoRequestFlowCase taken from two injected providers. create only stores
 * the providers. get resolves both on each call and hands them with the state to the static
 * newInstance, which can also be used directly with ready objects.
 */
package com.fendevan.ai.ui.video;

import android.content.Context;

import dagger.internal.Provider;

import app.ai.GeneratePhotoRequestFlowCase;

public final class ImageToVideoViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<GeneratePhotoRequestFlowCase> requestFlowProvider;

  private ImageToVideoViewModelFactory(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> requestFlowProvider) {
    this.contextProvider = contextProvider;
    this.requestFlowProvider = requestFlowProvider;
  }

  public static ImageToVideoViewModelFactory create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> requestFlowProvider) {
    return new ImageToVideoViewModelFactory(contextProvider, requestFlowProvider);
  }

  public static ImageToVideoViewModel newInstance(ImageToVideoViewState state, Context context,
      GeneratePhotoRequestFlowCase requestFlow) {
    return new ImageToVideoViewModel(state, context, requestFlow);
  }

  public ImageToVideoViewModel get(ImageToVideoViewState state) {
    return newInstance(state, contextProvider.get(), requestFlowProvider.get());
  }
}
