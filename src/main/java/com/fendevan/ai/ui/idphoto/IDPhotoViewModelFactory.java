/*
 * Builds an IDPhotoViewModel from a state given at call time and a Context and
 * GeneratePhotoRequestFlowCase taken from stored providers. create keeps the two providers, and
 * get reads each provider once per call and passes all three values on to newInstance.
 */
package com.fendevan.ai.ui.idphoto;

import android.content.Context;

import app.ai.GeneratePhotoRequestFlowCase;

import dagger.internal.Provider;

public final class IDPhotoViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<GeneratePhotoRequestFlowCase> aiProvider;

  private IDPhotoViewModelFactory(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> aiProvider) {
    this.contextProvider = contextProvider;
    this.aiProvider = aiProvider;
  }

  public static IDPhotoViewModelFactory create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> aiProvider) {
    return new IDPhotoViewModelFactory(contextProvider, aiProvider);
  }

  /**
   * The parameters run state, context, ai, which is the order the IDPhotoViewModel constructor
   * takes.
   */
  public static IDPhotoViewModel newInstance(IDPhotoViewState state, Context context,
      GeneratePhotoRequestFlowCase ai) {
    return new IDPhotoViewModel(state, context, ai);
  }

  public IDPhotoViewModel get(IDPhotoViewState state) {
    return newInstance(state, contextProvider.get(), aiProvider.get());
  }
}
