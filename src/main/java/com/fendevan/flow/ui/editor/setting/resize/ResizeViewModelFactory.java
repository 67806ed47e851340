/*
 * Builds a ResizeViewModel from a per-call ResizeState and a Context pulled from the injected
 * provider; the factory stores only the provider, so a Context is fetched again on every
 * createViewModel call.
 */
package com.fendevan.flow.ui.editor.setting.resize;

import android.content.Context;

import javax.inject.Provider;

public final class ResizeViewModelFactory {
  private final Provider<Context> contextProvider;

  public ResizeViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ResizeViewModelFactory create(Provider<Context> contextProvider) {
    return new ResizeViewModelFactory(contextProvider);
  }

  public static ResizeViewModel newInstance(ResizeState initialState, Context context) {
    return new ResizeViewModel(initialState, context);
  }

  public ResizeViewModel createViewModel(ResizeState initialState) {
    return newInstance(initialState, contextProvider.get());
  }
}
