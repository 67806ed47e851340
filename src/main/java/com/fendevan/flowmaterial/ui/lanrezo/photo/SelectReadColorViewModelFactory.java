/*
 * Creates SelectReadColorViewModel from an initial state and a Context, with the state first,
 * unlike the font presets factory. get resolves the Context from its provider on every call and
 * constructs a new view model each time.
 */
package com.fendevan.flowmaterial.ui.lanrezo.photo;

import android.content.Context;

import javax.inject.Provider;

public final class SelectReadColorViewModelFactory {
  private final Provider<Context> contextProvider;

  public SelectReadColorViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SelectReadColorViewModelFactory create(Provider<Context> contextProvider) {
    return new SelectReadColorViewModelFactory(contextProvider);
  }

  public static SelectReadColorViewModel newInstance(SelectReadColorViewState initialState,
      Context context) {
    return new SelectReadColorViewModel(initialState, context);
  }

  public SelectReadColorViewModel get(SelectReadColorViewState initialState) {
    return newInstance(initialState, contextProvider.get());
  }
}
