/*
 * Assisted factory for CustomSizeViewModel. create stores the three providers. Each get call pairs
 * a caller-chosen initial state with the values those providers return at that moment. The static
 * newInstance builds the view model directly when the caller already holds resolved objects.
 */
package com.fendevan.flow.ui.size.customsize;

import sizes.SizeRepository;

import android.content.Context;

import dagger.internal.Provider;

import settings.Preferences;

public final class CustomSizeViewModelFactory {

  private final Provider<Context> context;

  private final Provider<SizeRepository> repository;

  private final Provider<Preferences> preferences;

  private CustomSizeViewModelFactory(Provider<Context> context, Provider<SizeRepository> repository, Provider<Preferences> preferences) {
    this.context = context;
    this.repository = repository;
    this.preferences = preferences;
  }

  public static CustomSizeViewModelFactory create(
      Provider<Context> context, Provider<SizeRepository> repository, Provider<Preferences> preferences) {
    return new CustomSizeViewModelFactory(context, repository, preferences);
  }

  public static CustomSizeViewModel newInstance(
      CustomSizeState initialState, Context context, SizeRepository repository,
      Preferences preferences) {
    return new CustomSizeViewModel(initialState, context, repository, preferences);
  }

  /**
   * Providers are read on every call rather than at construction. Whether two view models share a
   * repository or preferences object depends only on what the providers return.
   */
  public CustomSizeViewModel get(CustomSizeState initialState) {
    return newInstance(initialState, context.get(), repository.get(), preferences.get());
  }
}
