/*
 * Builds OnlineFilterPreviewViewModel instances from an initial state and six dependencies: an
 * Android Context, an AccountManager, the FilterRepository, two DAOs and an EventTracker. create
 * keeps the six providers. get resolves each one per call and passes the results to newInstance,
 * which forwards them to the view model constructor. OnlineFilterPreviewMavericksFactory reaches
 * this class through get.
 */
package com.fendevan.filter.manage.ui.preview;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.OnlineFilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import com.fendevan.common.component.account.AccountManager;
import javax.inject.Provider;
import tracking.EventTracker;

public final class OnlineFilterPreviewViewModelFactory {
  private final Provider<Context> contextProvider;

  /**
   * Holds the AccountManager; newInstance and the constructor receive it in the preferences slot.
   */
  private final Provider<AccountManager> preferencesProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<OnlineFilterDao> onlineFilterDaoProvider;

  private final Provider<EventTracker> trackerProvider;

  /**
   * Private; create is the only entry point, and only the providers are stored, so no dependency
   * is resolved until get runs.
   */
  private OnlineFilterPreviewViewModelFactory(Provider<Context> contextProvider,
      Provider<AccountManager> preferencesProvider, Provider<FilterRepository> filterRepositoryProvider,
      Provider<FilterDao> filterDaoProvider, Provider<OnlineFilterDao> onlineFilterDaoProvider,
      Provider<EventTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.onlineFilterDaoProvider = onlineFilterDaoProvider;
    this.trackerProvider = trackerProvider;
  }

  public static OnlineFilterPreviewViewModelFactory create(Provider<Context> contextProvider,
      Provider<AccountManager> preferencesProvider, Provider<FilterRepository> filterRepositoryProvider,
      Provider<FilterDao> filterDaoProvider, Provider<OnlineFilterDao> onlineFilterDaoProvider,
      Provider<EventTracker> trackerProvider) {
    return new OnlineFilterPreviewViewModelFactory(contextProvider, preferencesProvider, filterRepositoryProvider, filterDaoProvider, onlineFilterDaoProvider, trackerProvider);
  }

  /**
   * Unlike the other arguments, context comes before initialState here, and get passes its values
   * in that same order.
   */
  public static OnlineFilterPreviewViewModel newInstance(Context context,
      OnlineFilterPreviewViewState initialState, AccountManager preferences,
      FilterRepository filterRepository, FilterDao filterDao, OnlineFilterDao onlineFilterDao,
      EventTracker tracker) {
    return new OnlineFilterPreviewViewModel(context, initialState, preferences, filterRepository, filterDao, onlineFilterDao, tracker);
  }

  public OnlineFilterPreviewViewModel get(OnlineFilterPreviewViewState initialState) {
    // Each of the six Provider.get calls runs on every invocation; whether they return shared
    // instances depends on the bindings behind the providers.
    return newInstance(contextProvider.get(), initialState, preferencesProvider.get(), filterRepositoryProvider.get(), filterDaoProvider.get(), onlineFilterDaoProvider.get(), trackerProvider.get());
  }
}
