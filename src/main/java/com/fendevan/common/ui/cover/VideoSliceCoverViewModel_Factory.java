/*
 * Builds view models from a javax.inject Provider. create() wraps the provider, and get() pulls a
 * Context from it on each call, passing it with the state to newInstance, which calls the view
 * model constructor.
 */
package com.fendevan.common.ui.cover;

import android.content.Context;

import javax.inject.Provider;

public final class VideoSliceCoverViewModel_Factory {
  private final Provider<Context> contextProvider;

  public VideoSliceCoverViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static VideoSliceCoverViewModel_Factory create(Provider<Context> contextProvider) {
    return new VideoSliceCoverViewModel_Factory(contextProvider);
  }

  public static VideoSliceCoverViewModel newInstance(VideoSliceCoverViewState state,
      Context context) {
    return new VideoSliceCoverViewModel(state, context);
  }

  public VideoSliceCoverViewModel get(VideoSliceCoverViewState state) {
    return newInstance(state, contextProvider.get());
  }
}
