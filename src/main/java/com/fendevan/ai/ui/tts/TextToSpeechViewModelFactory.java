/*
 * Builds TextToSpeechViewModel instances from a caller-supplied TextToSpeechViewState plus a
 * Context and an AIBaseGenerateRequestFlowUseCase taken from two injected providers. create only
 * stores the providers. get resolves both on each call and hands them with the state to the static
 * newInstance, which can also be used directly with ready objects.
 */
package com.fendevan.ai.ui.tts;

import android.content.Context;

import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase;

import dagger.internal.Provider;

public final class TextToSpeechViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider;

  private TextToSpeechViewModelFactory(Provider<Context> contextProvider,
      Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider) {
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static TextToSpeechViewModelFactory create(Provider<Context> contextProvider,
      Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider) {
    return new TextToSpeechViewModelFactory(contextProvider, useCaseProvider);
  }

  public static TextToSpeechViewModel newInstance(TextToSpeechViewState state, Context context,
      AIBaseGenerateRequestFlowUseCase useCase) {
    return new TextToSpeechViewModel(state, context, useCase);
  }

  public TextToSpeechViewModel get(TextToSpeechViewState state) {
    return newInstance(state, contextProvider.get(), useCaseProvider.get());
  }
}
