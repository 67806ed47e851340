/*
 * Builds AIHistoryListViewModel instances for a given state from an AIHistoryDao provider. get
 * fetches the DAO on each call and passes the state and DAO to newInstance, which calls the
 * constructor; unlike the other creators no Context is involved.
 */
package com.fendevan.ai.ui.history.list;

import com.fendevan.ai.component.dao.AIHistoryDao;

import dagger.internal.Provider;

public final class AIHistoryListViewModelCreator {
  private final Provider<AIHistoryDao> repositoryProvider;

  private AIHistoryListViewModelCreator(Provider<AIHistoryDao> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AIHistoryListViewModelCreator create(Provider<AIHistoryDao> repositoryProvider) {
    return new AIHistoryListViewModelCreator(repositoryProvider);
  }

  public static AIHistoryListViewModel newInstance(AIHistoryListViewState state,
      AIHistoryDao repository) {
    return new AIHistoryListViewModel(state, repository);
  }

  public AIHistoryListViewModel get(AIHistoryListViewState state) {
    return newInstance(state, repositoryProvider.get());
  }
}
