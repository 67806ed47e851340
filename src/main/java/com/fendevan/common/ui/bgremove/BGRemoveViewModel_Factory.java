/*
 * Builds BGRemoveViewModel instances by pairing a caller-supplied initial state with a Context
 * taken from the injected provider; newInstance lets callers pass both values directly.
 */
package com.fendevan.common.ui.bgremove;

import android.content.Context;

import javax.inject.Provider;

public final class BGRemoveViewModel_Factory {
  private final Provider<Context> contextProvider;

  public BGRemoveViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BGRemoveViewModel_Factory create(Provider<Context> contextProvider) {
    return new BGRemoveViewModel_Factory(contextProvider);
  }

  public static BGRemoveViewModel newInstance(BgRemoveViewState initialState, Context context) {
    return new BGRemoveViewModel(initialState, context);
  }

  public BGRemoveViewModel get(BgRemoveViewState initialState) {
    // The Context is fetched on every call, so each view model gets whatever the provider yields
    // at that moment.
    return newInstance(initialState, contextProvider.get());
  }
}
