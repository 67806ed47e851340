/*
 * Builds TTSOptionViewModel instances by pairing a caller-supplied TTSOptionState with a Context
 * taken from the injected provider at call time. create only stores the provider, and get passes
 * both to the static newInstance.
 */
package com.fendevan.ai.ui.tts;

import android.content.Context;

import dagger.internal.Provider;

public final class TTSOptionViewModelFactory {
  private final Provider<Context> contextProvider;

  private TTSOptionViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TTSOptionViewModelFactory create(Provider<Context> contextProvider) {
    return new TTSOptionViewModelFactory(contextProvider);
  }

  public static TTSOptionViewModel newInstance(TTSOptionState state, Context context) {
    return new TTSOptionViewModel(state, context);
  }

  public TTSOptionViewModel get(TTSOptionState state) {
    return newInstance(state, contextProvider.get());
  }
}
