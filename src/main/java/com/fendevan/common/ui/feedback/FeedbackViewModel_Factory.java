/*
 * Builds FeedbackViewModel instances by combining a caller-supplied initial state with a Context,
 * FeedbackRepository and DevicePreferences pulled from javax.inject Providers. The providers are
 * captured once at construction, and get() queries all three again on every call, so each view
 * model receives whatever the providers return at that moment. newFeedbackViewModel skips the
 * providers for callers that already hold the dependencies.
 */
package com.fendevan.common.ui.feedback;

import android.content.Context;

import app.feedback.FeedbackRepository;
import app.prefs.DevicePreferences;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  private final Provider<DevicePreferences> preferencesProvider;

  public FeedbackViewModel_Factory(Provider<Context> contextProvider,
                                   Provider<FeedbackRepository> repositoryProvider, Provider<DevicePreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static FeedbackViewModel_Factory create(
      Provider<Context> contextProvider, Provider<FeedbackRepository> repositoryProvider, Provider<DevicePreferences> preferencesProvider) {
    return new FeedbackViewModel_Factory(contextProvider, repositoryProvider, preferencesProvider);
  }

  /**
   * Argument order matches the FeedbackViewModel constructor: state first, then context,
   * repository and preferences.
   */
  public static FeedbackViewModel newFeedbackViewModel(FeedbackViewState initialState,
      Context context, FeedbackRepository repository, DevicePreferences preferences) {
    return new FeedbackViewModel(initialState, context, repository, preferences);
  }

  /**
   * Each call queries all three providers afresh, in the order context, repository, preferences.
   */
  public FeedbackViewModel get(FeedbackViewState initialState) {
    return newFeedbackViewModel(initialState, contextProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }
}
