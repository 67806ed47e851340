/*
 * Builds AITabHistoryViewModel objects from an initial state plus a Context, an AIHistoryDao and
 * an AIGenerateManager, each taken from its own provider. create only stores the providers. get
 * resolves all three on every call and forwards them with the state to newInstance, which invokes
 * the constructor.
 */
package com.fendevan.ai.ui.tab;

import android.content.Context;

import com.fendevan.ai.component.dao.AIHistoryDao;
import com.fendevan.ai.component.generate.AIGenerateManager;

import dagger.internal.Provider;

public final class AITabHistoryViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AIHistoryDao> repositoryProvider;

  private final Provider<AIGenerateManager> generateManagerProvider;

  private AITabHistoryViewModelFactory(Provider<Context> contextProvider,
      Provider<AIHistoryDao> repositoryProvider, Provider<AIGenerateManager> generateManagerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.generateManagerProvider = generateManagerProvider;
  }

  public static AITabHistoryViewModelFactory create(Provider<Context> contextProvider,
      Provider<AIHistoryDao> repositoryProvider, Provider<AIGenerateManager> generateManagerProvider) {
    return new AITabHistoryViewModelFactory(contextProvider, repositoryProvider,
        generateManagerProvider);
  }

  public static AITabHistoryViewModel newInstance(AITabHistoryViewState initialState,
      Context context, AIHistoryDao repository, AIGenerateManager generateManager) {
    return new AITabHistoryViewModel(initialState, context, repository, generateManager);
  }

  public AITabHistoryViewModel get(AITabHistoryViewState initialState) {
    // The DAO comes from the field named repositoryProvider. The order here follows newInstance:
    // state, context, DAO, then generate manager.
    return newInstance(initialState, contextProvider.get(), repositoryProvider.get(), generateManagerProvider.get());
  }
}
