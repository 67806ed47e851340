package com.fendevan.template.ui.filledit;

import android.content.Context;

import dagger.internal.f;

/**
 * The context is fetched from its provider on every get, not captured once.
 */
public final class TemplateFillEditViewModelFactory {
  private final f<Context> contextProvider;

  private TemplateFillEditViewModelFactory(f<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TemplateFillEditViewModelFactory create(f<Context> contextProvider) {
    return new TemplateFillEditViewModelFactory(contextProvider);
  }

  public static TemplateFillEditViewModel newInstance(TemplateFillEditViewState initialState,
      Context context) {
    // Static, so callers can build with an explicit context, bypassing the provider.
    return new TemplateFillEditViewModel(initialState, context);
  }

  public TemplateFillEditViewModel get(TemplateFillEditViewState initialState) {
    return newInstance(initialState, contextProvider.get());
  }
}
