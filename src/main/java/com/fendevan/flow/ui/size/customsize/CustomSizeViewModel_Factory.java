/*
 * Builds CustomSizeViewModel instances from an initial state plus three injected providers for
 * context, template prefs and analytics tracker. get resolves each provider at call time, in
 * constructor order, and passes the results with the state to newInstance, which only calls the
 * constructor.
 */
package com.fendevan.flow.ui.size.customsize;

import android.content.Context;

import app.analytics.AnalyticsTracker;

import javax.inject.Provider;

import app.template.TemplatePrefs;

public final class CustomSizeViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TemplatePrefs> dependencyProvider;

  private final Provider<AnalyticsTracker> sessionProvider;

  public CustomSizeViewModel_Factory(Provider<Context> contextProvider,
      Provider<TemplatePrefs> dependencyProvider, Provider<AnalyticsTracker> sessionProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
    this.sessionProvider = sessionProvider;
  }

  public static CustomSizeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TemplatePrefs> dependencyProvider, Provider<AnalyticsTracker> sessionProvider) {
    return new CustomSizeViewModel_Factory(contextProvider, dependencyProvider, sessionProvider);
  }

  public static CustomSizeViewModel newInstance(CustomSizeState initialState, Context context,
      TemplatePrefs dependency, AnalyticsTracker session) {
    return new CustomSizeViewModel(initialState, context, dependency, session);
  }

  /**
   * Providers are read on every call, so each view model gets whatever instance each provider
   * yields at that moment; this factory caches nothing itself.
   */
  public CustomSizeViewModel get(CustomSizeState initialState) {
    return newInstance(initialState, contextProvider.get(), dependencyProvider.get(), sessionProvider.get());
  }
}
