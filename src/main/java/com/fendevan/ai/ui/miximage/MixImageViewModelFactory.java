/*
 * Builds a MixImageViewModel from a caller-supplied state, a Context and a
 * GeneratePhotoRequestFlowCase, the same dependency set as the text-to-photo and ID-photo
 * factories. get reads both providers on each call and passes the values with the state to
 * newInstance.
 */
package com.fendevan.ai.ui.miximage;

import android.content.Context;

import app.ai.GeneratePhotoRequestFlowCase;

import dagger.internal.Provider;

public final class MixImageViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<GeneratePhotoRequestFlowCase> aiProvider;

  private MixImageViewModelFactory(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> aiProvider) {
    this.contextProvider = contextProvider;
    this.aiProvider = aiProvider;
  }

  public static MixImageViewModelFactory create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> aiProvider) {
    return new MixImageViewModelFactory(contextProvider, aiProvider);
  }

  /**
   * State comes first here, then context and ai, matching the MixImageViewModel constructor.
   */
  public static MixImageViewModel newInstance(MixImageViewState state, Context context,
      GeneratePhotoRequestFlowCase ai) {
    return new MixImageViewModel(state, context, ai);
  }

  public MixImageViewModel get(MixImageViewState state) {
    return newInstance(state, contextProvider.get(), aiProvider.get());
  }
}
