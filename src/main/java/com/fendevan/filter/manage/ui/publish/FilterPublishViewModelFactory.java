/*
 * Builds FilterPublishViewModel instances from an initial state and five dependencies held as
 * providers: an AccountManager, two DAOs, the FilterRepository and an EventTracker. create stores
 * the providers and get resolves them per call. newInstance then forwards the state and
 * dependencies to the view model constructor in that order.
 */
package com.fendevan.filter.manage.ui.publish;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.OnlineFilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import com.fendevan.common.component.account.AccountManager;
import javax.inject.Provider;
import tracking.EventTracker;

public final class FilterPublishViewModelFactory {
  /**
   * Supplies the AccountManager that reaches the view model constructor as its second argument,
   * right after the state.
   */
  private final Provider<AccountManager> rootProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<OnlineFilterDao> onlineFilterDaoProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<EventTracker> trackerProvider;

  /**
   * Private; create is the only way to build one, and storing providers rather than values defers
   * every lookup until get.
   */
  private FilterPublishViewModelFactory(Provider<AccountManager> rootProvider,
      Provider<FilterDao> filterDaoProvider, Provider<OnlineFilterDao> onlineFilterDaoProvider,
      Provider<FilterRepository> filterRepositoryProvider, Provider<EventTracker> trackerProvider) {
    this.rootProvider = rootProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.onlineFilterDaoProvider = onlineFilterDaoProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static FilterPublishViewModelFactory create(Provider<AccountManager> rootProvider,
      Provider<FilterDao> filterDaoProvider, Provider<OnlineFilterDao> onlineFilterDaoProvider,
      Provider<FilterRepository> filterRepositoryProvider, Provider<EventTracker> trackerProvider) {
    return new FilterPublishViewModelFactory(rootProvider, filterDaoProvider, onlineFilterDaoProvider, filterRepositoryProvider, trackerProvider);
  }

  /**
   * Static, so callers holding already-resolved dependencies can build a view model without any
   * provider.
   */
  public static FilterPublishViewModel newInstance(FilterPublishViewState initialState,
      AccountManager root, FilterDao filterDao, OnlineFilterDao onlineFilterDao,
      FilterRepository filterRepository, EventTracker tracker) {
    return new FilterPublishViewModel(initialState, root, filterDao, onlineFilterDao, filterRepository, tracker);
  }

  /**
   * Returns a new view model per call; FilterPublishMavericksFactory.createViewModel delegates
   * here.
   */
  public FilterPublishViewModel get(FilterPublishViewState initialState) {
    // All five providers are read on every call; rootProvider supplies the AccountManager passed as
    // root.
    return newInstance(initialState, rootProvider.get(), filterDaoProvider.get(), onlineFilterDaoProvider.get(), filterRepositoryProvider.get(), trackerProvider.get());
  }
}
