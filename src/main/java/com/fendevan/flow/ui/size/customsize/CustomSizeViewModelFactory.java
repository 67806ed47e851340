package com.fendevan.flow.ui.size.customsize;

import sizes.SizeRepository;

import android.content.Context;

import dagger.internal.f;

import settings.Preferences;

/**
 * Builds CustomSizeViewModel from a caller-supplied initial state plus three held dependencies;
 * the state is never stored here.
 */
public final class CustomSizeViewModelFactory {

  private final f<Context> context;

  private final f<SizeRepository> repository;

  private final f<Preferences> preferences;

  private CustomSizeViewModelFactory(f<Context> context, f<SizeRepository> repository, f<Preferences> preferences) {
    this.context = context;
    this.repository = repository;
    this.preferences = preferences;
  }

  public static CustomSizeViewModelFactory create(
      f<Context> context, f<SizeRepository> repository, f<Preferences> preferences) {
    return new CustomSizeViewModelFactory(context, repository, preferences);
  }

  public static CustomSizeViewModel newInstance(
      CustomSizeState initialState, Context context, SizeRepository repository,
      Preferences preferences) {
    return new CustomSizeViewModel(initialState, context, repository, preferences);
  }

  /**
   * Calls get() on each held field afresh for every view model built.
   */
  public CustomSizeViewModel get(CustomSizeState initialState) {
    return newInstance(initialState, context.get(), repository.get(), preferences.get());
  }
}
