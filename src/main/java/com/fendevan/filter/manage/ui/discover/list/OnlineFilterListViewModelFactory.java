/*
 * Builds OnlineFilterListViewModel instances from a state supplied by the caller plus a context, a
 * FilterDao and a FilterRepository. create stores one provider for each dependency. get fetches a
 * value from each provider and passes them with the state to newInstance.
 */
package com.fendevan.filter.manage.ui.discover.list;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import javax.inject.Provider;

public final class OnlineFilterListViewModelFactory {

  private final Provider<Context> contextProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private OnlineFilterListViewModelFactory(
      Provider<Context> contextProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  public static OnlineFilterListViewModelFactory create(
      Provider<Context> contextProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new OnlineFilterListViewModelFactory(contextProvider, filterDaoProvider,
        filterRepositoryProvider);
  }

  public static OnlineFilterListViewModel newInstance(Context context,
      OnlineFilterListViewState initialState, FilterDao filterDao,
      FilterRepository filterRepository) {
    // Here the context comes before the initial state, matching this view model's constructor
    // order rather than the discover factory's.
    return new OnlineFilterListViewModel(context, initialState, filterDao, filterRepository);
  }

  /**
   * Each call asks all three providers for a value, so whether instances are shared depends on
   * their bindings.
   */
  public OnlineFilterListViewModel get(OnlineFilterListViewState initialState) {
    return newInstance(contextProvider.get(), initialState, filterDaoProvider.get(),
        filterRepositoryProvider.get());
  }
}
