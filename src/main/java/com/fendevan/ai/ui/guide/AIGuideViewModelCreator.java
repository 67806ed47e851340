/*
 * Builds AIGuideViewModel instances for a given state, fetching the Context from its provider on
 * each get call and passing state first, then context, to newInstance.
 */
package com.fendevan.ai.ui.guide;

import android.content.Context;

import dagger.internal.Provider;

public final class AIGuideViewModelCreator {
  private final Provider<Context> contextProvider;

  private AIGuideViewModelCreator(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AIGuideViewModelCreator create(Provider<Context> contextProvider) {
    return new AIGuideViewModelCreator(contextProvider);
  }

  public static AIGuideViewModel newInstance(AIGuideViewState state, Context context) {
    return new AIGuideViewModel(state, context);
  }

  public AIGuideViewModel get(AIGuideViewState state) {
    return newInstance(state, contextProvider.get());
  }
}
