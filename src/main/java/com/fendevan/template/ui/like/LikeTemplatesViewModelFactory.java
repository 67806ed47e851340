/*
 * Builds LikeTemplatesViewModel instances from a LikeTemplatesState given by the caller and a
 * Context read from contextProvider on every get(). newInstance only calls the view model's
 * constructor, and create only calls this class's constructor.
 */
package com.fendevan.template.ui.like;

import android.content.Context;

import dagger.internal.Provider;

public final class LikeTemplatesViewModelFactory {
  private final Provider<Context> contextProvider;

  public LikeTemplatesViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public LikeTemplatesViewModel get(LikeTemplatesState state) {
    return newInstance(state, contextProvider.get());
  }

  public static LikeTemplatesViewModelFactory create(Provider<Context> contextProvider) {
    return new LikeTemplatesViewModelFactory(contextProvider);
  }

  public static LikeTemplatesViewModel newInstance(LikeTemplatesState state, Context context) {
    return new LikeTemplatesViewModel(state, context);
  }
}
