/*
 * Builds AIChooseColorPaletteViewModel instances for a given state from a held Context provider.
 * get pulls the Context from the provider on every call, not once at creation, and passes it with
 * the state to newInstance, which calls the constructor and needs no provider.
 */
package com.fendevan.ai.ui.dialog.color;

import android.content.Context;

import dagger.internal.Provider;

public final class AIChooseColorPaletteViewModelCreator {
  private final Provider<Context> contextProvider;

  private AIChooseColorPaletteViewModelCreator(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AIChooseColorPaletteViewModelCreator create(Provider<Context> contextProvider) {
    return new AIChooseColorPaletteViewModelCreator(contextProvider);
  }

  public static AIChooseColorPaletteViewModel newInstance(Context context,
      AIChooseColorPaletteViewState state) {
    return new AIChooseColorPaletteViewModel(context, state);
  }

  public AIChooseColorPaletteViewModel get(AIChooseColorPaletteViewState state) {
    return newInstance(contextProvider.get(), state);
  }
}
