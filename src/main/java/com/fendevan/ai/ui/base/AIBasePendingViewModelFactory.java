/*
 * Creates AIBasePendingViewModel instances whose Context comes from an injected provider, while
 * the initial view state is supplied on each call. getViewModel looks up the Context and passes
 * both values to newInstance. Because the constructor is private, create is the only way to get
 * the factory.
 */
package com.fendevan.ai.ui.base;

import android.content.Context;

public final class AIBasePendingViewModelFactory {
  private final dagger.internal.Provider<Context> contextProvider;

  private AIBasePendingViewModelFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AIBasePendingViewModelFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new AIBasePendingViewModelFactory(contextProvider);
  }

  public static AIBasePendingViewModel newInstance(Context context,
      AIBasePendingViewState initialState) {
    return new AIBasePendingViewModel(context, initialState);
  }

  public AIBasePendingViewModel getViewModel(AIBasePendingViewState initialState) {
    return newInstance(contextProvider.get(), initialState);
  }
}
