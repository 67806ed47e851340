/*
 * Builds LatestTemplatesViewModel instances from a state given by the caller and a Context read
 * from contextProvider on each get() call. newInstance only calls the view model's constructor,
 * and create only calls this class's constructor.
 */
package com.fendevan.template.ui.latest;

import android.content.Context;

import dagger.internal.Provider;

public final class LatestTemplatesViewModelFactory {
  private final Provider<Context> contextProvider;

  public LatestTemplatesViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public LatestTemplatesViewModel get(LatestTemplatesViewState state) {
    return newInstance(state, contextProvider.get());
  }

  public static LatestTemplatesViewModelFactory create(Provider<Context> contextProvider) {
    return new LatestTemplatesViewModelFactory(contextProvider);
  }

  public static LatestTemplatesViewModel newInstance(LatestTemplatesViewState state,
      Context context) {
    return new LatestTemplatesViewModel(state, context);
  }
}
