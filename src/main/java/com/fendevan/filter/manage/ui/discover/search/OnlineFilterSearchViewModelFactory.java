/*
 * Builds OnlineFilterSearchViewModel instances from a state supplied by the caller plus six
 * injected dependencies: context, FilterDao, FilterCache, FilterRepository, EventTracker and
 * ToastHelper. create stores one provider for each. get fetches a value from every provider and
 * passes them with the state to newInstance, which calls the constructor in that order.
 */
package com.fendevan.filter.manage.ui.discover.search;

import tracking.EventTracker;

import android.content.Context;

import app.permission.ToastHelper;

import com.fendevan.core.filter.FilterCache;
import com.fendevan.data.database.FilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import javax.inject.Provider;

public final class OnlineFilterSearchViewModelFactory {

  private final Provider<Context> contextProvider;

  private final Provider<FilterDao> filterDaoProvider;

  /**
   * Provides the FilterCache, which reaches the view model under the name filterManager.
   */
  private final Provider<FilterCache> filterManagerProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  /**
   * Provides the EventTracker, passed on under the name history.
   */
  private final Provider<EventTracker> historyProvider;

  /**
   * Provides the ToastHelper, passed on under the name resource.
   */
  private final Provider<ToastHelper> resourceProvider;

  private OnlineFilterSearchViewModelFactory(
      Provider<Context> contextProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterCache> filterManagerProvider, Provider<FilterRepository> filterRepositoryProvider,
      Provider<EventTracker> historyProvider, Provider<ToastHelper> resourceProvider) {
    this.contextProvider = contextProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.historyProvider = historyProvider;
    this.resourceProvider = resourceProvider;
  }

  public static OnlineFilterSearchViewModelFactory create(
      Provider<Context> contextProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterCache> filterManagerProvider, Provider<FilterRepository> filterRepositoryProvider,
      Provider<EventTracker> historyProvider, Provider<ToastHelper> resourceProvider) {
    return new OnlineFilterSearchViewModelFactory(contextProvider, filterDaoProvider,
        filterManagerProvider, filterRepositoryProvider, historyProvider, resourceProvider);
  }

  /**
   * Argument order must match the view-model constructor, because the provider names do not follow
   * the parameter types.
   */
  public static OnlineFilterSearchViewModel newInstance(OnlineFilterSearchViewState initialState,
      Context context, FilterDao filterDao, FilterCache filterManager,
      FilterRepository filterRepository, EventTracker history, ToastHelper resource) {
    return new OnlineFilterSearchViewModel(initialState, context, filterDao, filterManager,
        filterRepository, history, resource);
  }

  /**
   * Fetches one value from each of the six providers on every call and pairs them with the given
   * state in constructor order.
   */
  public OnlineFilterSearchViewModel get(OnlineFilterSearchViewState initialState) {
    return newInstance(initialState, contextProvider.get(), filterDaoProvider.get(),
        filterManagerProvider.get(), filterRepositoryProvider.get(), historyProvider.get(),
        resourceProvider.get());
  }
}
