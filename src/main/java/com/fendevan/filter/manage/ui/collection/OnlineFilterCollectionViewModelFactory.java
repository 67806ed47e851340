/*
 * Builds online filter collection view models by combining an initial state from the caller with a
 * Context, a filter data-access object and a filter repository. Each of these three is resolved
 * from its javax.inject Provider only when get is called.
 */
package com.fendevan.filter.manage.ui.collection;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import javax.inject.Provider;

public final class OnlineFilterCollectionViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private OnlineFilterCollectionViewModelFactory(Provider<Context> contextProvider,
      Provider<FilterDao> filterDaoProvider, Provider<FilterRepository> filterRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  /**
   * This is the only route to an instance, because the constructor is private; the providers are
   * stored here, not called.
   */
  public static OnlineFilterCollectionViewModelFactory create(Provider<Context> contextProvider,
      Provider<FilterDao> filterDaoProvider, Provider<FilterRepository> filterRepositoryProvider) {
    return new OnlineFilterCollectionViewModelFactory(contextProvider, filterDaoProvider, filterRepositoryProvider);
  }

  /**
   * Takes resolved dependencies directly, so callers can bypass the stored providers.
   */
  public static OnlineFilterCollectionViewModel newInstance(OnlineFilterCollectionViewState initialState,
      Context context, FilterDao filterDao, FilterRepository filterRepository) {
    return new OnlineFilterCollectionViewModel(initialState, context, filterDao, filterRepository);
  }

  public OnlineFilterCollectionViewModel get(OnlineFilterCollectionViewState initialState) {
    // Three provider lookups happen per view model, in the order context, DAO, repository.
    return newInstance(initialState, contextProvider.get(), filterDaoProvider.get(), filterRepositoryProvider.get());
  }
}
