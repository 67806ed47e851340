/*
 * Builds CustomBrushViewModel objects from an initial state and a Context. create stores the
 * Context provider. get resolves that provider on each call before passing both values to
 * newInstance, which invokes the constructor.
 */
package com.fendevan.ai.ui.photoedit.brush;

import android.content.Context;

import dagger.internal.Provider;

public final class CustomBrushViewModelFactory {
  private final Provider<Context> contextProvider;

  private CustomBrushViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CustomBrushViewModelFactory create(Provider<Context> contextProvider) {
    return new CustomBrushViewModelFactory(contextProvider);
  }

  public static CustomBrushViewModel newInstance(CustomBrushViewState initialState, Context context) {
    return new CustomBrushViewModel(initialState, context);
  }

  public CustomBrushViewModel get(CustomBrushViewState initialState) {
    return newInstance(initialState, contextProvider.get());
  }
}
