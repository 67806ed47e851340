package com.fendevan.filter.manage.ui.publish;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.OnlineFilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import app.account.UserSession;
import dagger.internal.f;
import track.EventTracker;

/**
 * Builds FilterPublishViewModel from an initial state plus five dependencies read from the stored
 * providers.
 */
public final class FilterPublishViewModelFactory {
  private final f<UserSession> rootProvider;

  private final f<FilterDao> filterDaoProvider;

  private final f<OnlineFilterDao> onlineFilterDaoProvider;

  private final f<FilterRepository> filterRepositoryProvider;

  private final f<EventTracker> trackerProvider;

  /**
   * Private, so instances come only from create.
   */
  private FilterPublishViewModelFactory(f<UserSession> rootProvider,
      f<FilterDao> filterDaoProvider, f<OnlineFilterDao> onlineFilterDaoProvider,
      f<FilterRepository> filterRepositoryProvider, f<EventTracker> trackerProvider) {
    this.rootProvider = rootProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.onlineFilterDaoProvider = onlineFilterDaoProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static FilterPublishViewModelFactory create(f<UserSession> rootProvider,
      f<FilterDao> filterDaoProvider, f<OnlineFilterDao> onlineFilterDaoProvider,
      f<FilterRepository> filterRepositoryProvider, f<EventTracker> trackerProvider) {
    return new FilterPublishViewModelFactory(rootProvider, filterDaoProvider, onlineFilterDaoProvider, filterRepositoryProvider, trackerProvider);
  }

  public static FilterPublishViewModel newInstance(FilterPublishViewState initialState,
      UserSession root, FilterDao filterDao, OnlineFilterDao onlineFilterDao,
      FilterRepository filterRepository, EventTracker tracker) {
    return new FilterPublishViewModel(initialState, root, filterDao, onlineFilterDao, filterRepository, tracker);
  }

  public FilterPublishViewModel get(FilterPublishViewState initialState) {
    // All five providers are read on every call; rootProvider supplies the UserSession passed as
    // root.
    return newInstance(initialState, rootProvider.get(), filterDaoProvider.get(), onlineFilterDaoProvider.get(), filterRepositoryProvider.get(), trackerProvider.get());
  }
}
