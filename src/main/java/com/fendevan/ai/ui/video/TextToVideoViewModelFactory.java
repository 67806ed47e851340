/*
 * Builds TextToVideoViewModel instances from a caller-supplied TextToVideoViewState plus a Context
 * and a GeneratePhotoRequestFlowCase taken from two injected providers. create only stores the
 * providers. get resolves both on each call and hands them with the state to the static
 * newInstance, which can also be used directly with ready objects.
 */
package com.fendevan.ai.ui.video;

import android.content.Context;

import dagger.internal.Provider;

import app.ai.GeneratePhotoRequestFlowCase;

public final class TextToVideoViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<GeneratePhotoRequestFlowCase> requestFlowProvider;

  private TextToVideoViewModelFactory(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> requestFlowProvider) {
    this.contextProvider = contextProvider;
    this.requestFlowProvider = requestFlowProvider;
  }

  public static TextToVideoViewModelFactory create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> requestFlowProvider) {
    return new TextToVideoViewModelFactory(contextProvider, requestFlowProvider);
  }

  public static TextToVideoViewModel newInstance(TextToVideoViewState state, Context context,
      GeneratePhotoRequestFlowCase requestFlow) {
    return new TextToVideoViewModel(state, context, requestFlow);
  }

  public TextToVideoViewModel get(TextToVideoViewState state) {
    return newInstance(state, contextProvider.get(), requestFlowProvider.get());
  }
}
