/*
 * Builds LikeTemplatesViewModel instances from a state and a Context: newInstance does the
 * construction, and createWithContext fetches the Context from the provider first.
 */
package com.fendevan.template.ui.like;

import android.content.Context;

import dagger.internal.Provider;

public final class LikeViewModelFactory {
  private final Provider<Context> contextProvider;

  private LikeViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LikeViewModelFactory create(Provider<Context> contextProvider) {
    return new LikeViewModelFactory(contextProvider);
  }

  public static LikeTemplatesViewModel newInstance(LikeTemplatesState state, Context context) {
    return new LikeTemplatesViewModel(state, context);
  }

  public LikeTemplatesViewModel createWithContext(LikeTemplatesState state) {
    // The provider is queried on every call, so each view model gets whatever Context the provider
    // supplies at that moment.
    return newInstance(state, contextProvider.get());
  }
}
