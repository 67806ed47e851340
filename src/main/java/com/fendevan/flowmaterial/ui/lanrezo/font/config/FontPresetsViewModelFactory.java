/*
 * Builds FontPresetsViewModel from a provided Context and an initial state. The Context comes
 * first in newInstance and the constructor, while get takes only the state and resolves the
 * context from its provider on each call.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config;

import android.content.Context;

import javax.inject.Provider;

public final class FontPresetsViewModelFactory {
  private final Provider<Context> contextProvider;

  public FontPresetsViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FontPresetsViewModelFactory create(Provider<Context> contextProvider) {
    return new FontPresetsViewModelFactory(contextProvider);
  }

  public static FontPresetsViewModel newInstance(Context context, FontPresetsViewState initialState) {
    return new FontPresetsViewModel(context, initialState);
  }

  public FontPresetsViewModel get(FontPresetsViewState initialState) {
    return newInstance(contextProvider.get(), initialState);
  }
}
