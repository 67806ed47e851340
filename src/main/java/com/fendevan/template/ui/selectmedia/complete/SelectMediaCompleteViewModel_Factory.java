/*
 * Builds SelectMediaCompleteViewModel from a caller-supplied initial state plus a Context and
 * VideoEditorPrefs drawn from providers, creating a new view model on every get call.
 */
package com.fendevan.template.ui.selectmedia.complete;

import android.content.Context;

import dagger.internal.Provider;

import app.settings.VideoEditorPrefs;

public final class SelectMediaCompleteViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<VideoEditorPrefs> paramsProvider;

  public SelectMediaCompleteViewModel_Factory(Provider<Context> contextProvider,
      Provider<VideoEditorPrefs> paramsProvider) {
    this.contextProvider = contextProvider;
    this.paramsProvider = paramsProvider;
  }

  public static SelectMediaCompleteViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VideoEditorPrefs> paramsProvider) {
    return new SelectMediaCompleteViewModel_Factory(contextProvider, paramsProvider);
  }

  /**
   * Single place the constructor is called; callers that already hold the dependencies can use it
   * directly, and get funnels into it.
   */
  public static SelectMediaCompleteViewModel newInstance(SelectMediaCompleteState initialState,
      Context context, VideoEditorPrefs param2) {
    return new SelectMediaCompleteViewModel(initialState, context, param2);
  }

  public SelectMediaCompleteViewModel get(SelectMediaCompleteState initialState) {
    // Both providers are asked again on each call, so whether instances are shared depends on how
    // those providers are bound.
    return newInstance(initialState, contextProvider.get(), paramsProvider.get());
  }
}
