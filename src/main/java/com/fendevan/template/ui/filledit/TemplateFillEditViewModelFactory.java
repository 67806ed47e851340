/*
 * Builds TemplateFillEditViewModel from an initial state and a Context taken from a provider.
 */
package com.fendevan.template.ui.filledit;

import android.content.Context;

import dagger.internal.Provider;

public final class TemplateFillEditViewModelFactory {
  private final Provider<Context> contextProvider;

  private TemplateFillEditViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TemplateFillEditViewModelFactory create(Provider<Context> contextProvider) {
    return new TemplateFillEditViewModelFactory(contextProvider);
  }

  public static TemplateFillEditViewModel newInstance(TemplateFillEditViewState initialState,
      Context context) {
    return new TemplateFillEditViewModel(initialState, context);
  }

  public TemplateFillEditViewModel get(TemplateFillEditViewState initialState) {
    // The provider is read on each call, not at construction.
    return newInstance(initialState, contextProvider.get());
  }
}
