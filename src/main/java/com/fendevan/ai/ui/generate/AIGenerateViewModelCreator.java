/*
 * Builds AIGenerateViewModel instances for a given state from a Context provider and a
 * GeneratePhotoRequestFlowCase provider. get reads both providers on every call rather than once
 * at creation and hands the values to newInstance.
 */
package com.fendevan.ai.ui.generate;

import android.content.Context;

import dagger.internal.Provider;

import app.ai.GeneratePhotoRequestFlowCase;

public final class AIGenerateViewModelCreator {
  private final Provider<Context> contextProvider;

  private final Provider<GeneratePhotoRequestFlowCase> repositoryProvider;

  private AIGenerateViewModelCreator(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static AIGenerateViewModelCreator create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> repositoryProvider) {
    return new AIGenerateViewModelCreator(contextProvider, repositoryProvider);
  }

  public static AIGenerateViewModel newInstance(AIGenerateViewState state, Context context,
      GeneratePhotoRequestFlowCase repository) {
    // Unlike the enhance screen, the state comes first here, then context and repository, matching
    // this constructor.
    return new AIGenerateViewModel(state, context, repository);
  }

  public AIGenerateViewModel get(AIGenerateViewState state) {
    return newInstance(state, contextProvider.get(), repositoryProvider.get());
  }
}
