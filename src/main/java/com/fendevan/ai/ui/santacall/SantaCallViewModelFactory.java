package com.fendevan.ai.ui.santacall;

import android.content.Context;

import app.factory.ShowcaseDownloadHelper;

import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase;

import dagger.internal.f;

/**
 * ShowcaseDownloadHelper is stored as repositoryProvider. It is therefore the fourth constructor
 * argument, while the use case is the third.
 */
public final class SantaCallViewModelFactory {
  private final f<Context> contextProvider;

  private final f<AIBaseGenerateRequestFlowUseCase> useCaseProvider;

  private final f<ShowcaseDownloadHelper> repositoryProvider;

  private SantaCallViewModelFactory(f<Context> contextProvider,
      f<AIBaseGenerateRequestFlowUseCase> useCaseProvider,
      f<ShowcaseDownloadHelper> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SantaCallViewModelFactory create(f<Context> contextProvider,
      f<AIBaseGenerateRequestFlowUseCase> useCaseProvider,
      f<ShowcaseDownloadHelper> repositoryProvider) {
    return new SantaCallViewModelFactory(contextProvider, useCaseProvider, repositoryProvider);
  }

  /**
   * The order is state, context, use case, then download helper. The types differ, so swapping the
   * last two fails to compile rather than misbehaving.
   */
  public static SantaCallViewModel newInstance(SantaCallViewState initialState, Context context,
      AIBaseGenerateRequestFlowUseCase useCase, ShowcaseDownloadHelper repository) {
    return new SantaCallViewModel(initialState, context, useCase, repository);
  }

  public SantaCallViewModel get(SantaCallViewState initialState) {
    // All three providers are read on each call, in argument order.
    return newInstance(initialState, contextProvider.get(), useCaseProvider.get(), repositoryProvider.get());
  }
}
