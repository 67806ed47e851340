/*
 * Creates a DesignSizeViewModel from a caller's initial state. A Context and an AnalyticsTracker
 * are pulled from their providers on each get call, so every view model receives whatever the
 * providers return at that moment.
 */
package com.fendevan.flow.ui.size;

import android.content.Context;

import app.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class DesignSizeViewModel_Factory {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsTracker that reaches the view model as sizeTracker.
   */
  private final Provider<AnalyticsTracker> sizeProvider;

  public DesignSizeViewModel_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> sizeProvider) {
    this.contextProvider = contextProvider;
    this.sizeProvider = sizeProvider;
  }

  public static DesignSizeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> sizeProvider) {
    return new DesignSizeViewModel_Factory(contextProvider, sizeProvider);
  }

  /**
   * Skips both providers and uses the arguments as given.
   */
  public static DesignSizeViewModel newInstance(DesignSizeState initialState, Context context,
      AnalyticsTracker sizeTracker) {
    return new DesignSizeViewModel(initialState, context, sizeTracker);
  }

  public DesignSizeViewModel get(DesignSizeState initialState) {
    return newInstance(initialState, contextProvider.get(), sizeProvider.get());
  }
}
