/*
 * Creates a VideoDurationViewModel from an initial state and a Context. The Context is fetched
 * from its Provider on each get call, not when the factory is built.
 */
package com.fendevan.brasanor.ui.dialog.videoduration;

import android.content.Context;

import javax.inject.Provider;

public final class VideoDurationViewModelFactory {
  private final Provider<Context> contextProvider;

  public VideoDurationViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static VideoDurationViewModelFactory create(Provider<Context> contextProvider) {
    return new VideoDurationViewModelFactory(contextProvider);
  }

  /**
   * This is the single place that calls the view model's constructor; get delegates here.
   */
  public static VideoDurationViewModel newInstance(VideoDurationViewState initialState,
      Context context) {
    return new VideoDurationViewModel(initialState, context);
  }

  public VideoDurationViewModel get(VideoDurationViewState initialState) {
    return newInstance(initialState, contextProvider.get());
  }
}
