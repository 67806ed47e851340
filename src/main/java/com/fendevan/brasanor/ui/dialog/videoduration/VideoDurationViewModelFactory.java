package com.fendevan.brasanor.ui.dialog.videoduration;

import android.content.Context;

import nq.a_2;

/**
 * Builds VideoDurationViewModel from an initial state plus a Context.
 */
public final class VideoDurationViewModelFactory {
  private final a_2<Context> contextProvider;

  public VideoDurationViewModelFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static VideoDurationViewModelFactory create(a_2<Context> contextProvider) {
    return new VideoDurationViewModelFactory(contextProvider);
  }

  public static VideoDurationViewModel newInstance(VideoDurationViewState initialState,
      Context context) {
    return new VideoDurationViewModel(initialState, context);
  }

  public VideoDurationViewModel get(VideoDurationViewState initialState) {
    // The Context is taken from the provider at every call, not cached in the factory.
    return newInstance(initialState, contextProvider.get());
  }
}
