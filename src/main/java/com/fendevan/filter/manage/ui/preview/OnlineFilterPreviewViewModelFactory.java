package com.fendevan.filter.manage.ui.preview;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.OnlineFilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import app.account.UserSession;
import dagger.internal.f;
import track.EventTracker;

/**
 * Builds OnlineFilterPreviewViewModel from an initial state plus six dependencies read from the
 * stored providers.
 */
public final class OnlineFilterPreviewViewModelFactory {
  private final f<Context> contextProvider;

  private final f<UserSession> preferencesProvider;

  private final f<FilterRepository> filterRepositoryProvider;

  private final f<FilterDao> filterDaoProvider;

  private final f<OnlineFilterDao> onlineFilterDaoProvider;

  private final f<EventTracker> trackerProvider;

  /**
   * Private, so instances come only from create.
   */
  private OnlineFilterPreviewViewModelFactory(f<Context> contextProvider,
      f<UserSession> preferencesProvider, f<FilterRepository> filterRepositoryProvider,
      f<FilterDao> filterDaoProvider, f<OnlineFilterDao> onlineFilterDaoProvider,
      f<EventTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.onlineFilterDaoProvider = onlineFilterDaoProvider;
    this.trackerProvider = trackerProvider;
  }

  public static OnlineFilterPreviewViewModelFactory create(f<Context> contextProvider,
      f<UserSession> preferencesProvider, f<FilterRepository> filterRepositoryProvider,
      f<FilterDao> filterDaoProvider, f<OnlineFilterDao> onlineFilterDaoProvider,
      f<EventTracker> trackerProvider) {
    return new OnlineFilterPreviewViewModelFactory(contextProvider, preferencesProvider, filterRepositoryProvider, filterDaoProvider, onlineFilterDaoProvider, trackerProvider);
  }

  /**
   * Context precedes the initial state here, matching the view model constructor, unlike the other
   * factories where the state comes first.
   */
  public static OnlineFilterPreviewViewModel newInstance(Context context,
      OnlineFilterPreviewViewState initialState, UserSession preferences,
      FilterRepository filterRepository, FilterDao filterDao, OnlineFilterDao onlineFilterDao,
      EventTracker tracker) {
    return new OnlineFilterPreviewViewModel(context, initialState, preferences, filterRepository, filterDao, onlineFilterDao, tracker);
  }

  public OnlineFilterPreviewViewModel get(OnlineFilterPreviewViewState initialState) {
    // All six providers are read on every call; preferencesProvider supplies the UserSession
    // argument.
    return newInstance(contextProvider.get(), initialState, preferencesProvider.get(), filterRepositoryProvider.get(), filterDaoProvider.get(), onlineFilterDaoProvider.get(), trackerProvider.get());
  }
}
