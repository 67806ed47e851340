/*
 * Builds a TextToPhotoViewModel from a state given at call time and a Context and
 * GeneratePhotoRequestFlowCase taken from stored providers. create keeps the providers, and each
 * get call reads them afresh and passes the values with the state to newInstance.
 */
package com.fendevan.ai.ui.photo;

import android.content.Context;

import app.ai.GeneratePhotoRequestFlowCase;

import dagger.internal.Provider;

public final class TextToPhotoViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<GeneratePhotoRequestFlowCase> aiProvider;

  private TextToPhotoViewModelFactory(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> aiProvider) {
    this.contextProvider = contextProvider;
    this.aiProvider = aiProvider;
  }

  public static TextToPhotoViewModelFactory create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> aiProvider) {
    return new TextToPhotoViewModelFactory(contextProvider, aiProvider);
  }

  /**
   * The parameters run state, context, ai, the order the TextToPhotoViewModel constructor expects.
   */
  public static TextToPhotoViewModel newInstance(TextToPhotoViewState state, Context context,
      GeneratePhotoRequestFlowCase ai) {
    return new TextToPhotoViewModel(state, context, ai);
  }

  public TextToPhotoViewModel get(TextToPhotoViewState state) {
    return newInstance(state, contextProvider.get(), aiProvider.get());
  }
}
