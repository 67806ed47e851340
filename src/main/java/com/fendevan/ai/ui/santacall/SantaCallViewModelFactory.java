/*
 * Builds SantaCallViewModel objects from an initial state plus three provided dependencies: a
 * Context, an AIBaseGenerateRequestFlowUseCase and a ShowcaseDownloadHelper. create only stores
 * the providers. get resolves all three on each call and forwards them with the state to
 * newInstance, which calls the constructor.
 */
package com.fendevan.ai.ui.santacall;

import android.content.Context;

import app.factory.ShowcaseDownloadHelper;

import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase;

import dagger.internal.Provider;

public final class SantaCallViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider;

  private final Provider<ShowcaseDownloadHelper> repositoryProvider;

  private SantaCallViewModelFactory(Provider<Context> contextProvider,
      Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider,
      Provider<ShowcaseDownloadHelper> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SantaCallViewModelFactory create(Provider<Context> contextProvider,
      Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider,
      Provider<ShowcaseDownloadHelper> repositoryProvider) {
    return new SantaCallViewModelFactory(contextProvider, useCaseProvider, repositoryProvider);
  }

  public static SantaCallViewModel newInstance(SantaCallViewState initialState, Context context,
      AIBaseGenerateRequestFlowUseCase useCase, ShowcaseDownloadHelper repository) {
    return new SantaCallViewModel(initialState, context, useCase, repository);
  }

  public SantaCallViewModel get(SantaCallViewState initialState) {
    // Argument order must match newInstance: state, context, use case, then the download helper
    // held in repositoryProvider.
    return newInstance(initialState, contextProvider.get(), useCaseProvider.get(), repositoryProvider.get());
  }
}
