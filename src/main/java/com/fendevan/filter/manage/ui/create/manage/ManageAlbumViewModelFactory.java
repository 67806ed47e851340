package com.fendevan.filter.manage.ui.create.manage;

import tracking.EventTracker;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;
import com.fendevan.data.database.OnlineFilterDao;

import dagger.internal.f;

import app.account.UserSession;

/**
 * Builds a ManageAlbumViewModel from a caller-supplied view state plus the dependencies held by
 * the f fields. The state is the only per-call input.
 */
public final class ManageAlbumViewModelFactory {
  private final f<Context> contextProvider;

  private final f<UserSession> repositoryProvider;

  private final f<FilterGroupDao> filterGroupDaoProvider;

  private final f<FilterDao> filterDaoProvider;

  private final f<OnlineFilterDao> onlineFilterDaoProvider;

  private final f<FilterRelationshipDao> filterRelationshipDaoProvider;

  private final f<FilterFavoriteDao> filterFavoriteDaoProvider;

  private final f<EventTracker> eventTrackerProvider;

  private ManageAlbumViewModelFactory(f<Context> contextProvider, f<UserSession> repositoryProvider,
      f<FilterGroupDao> filterGroupDaoProvider, f<FilterDao> filterDaoProvider,
      f<OnlineFilterDao> onlineFilterDaoProvider,
      f<FilterRelationshipDao> filterRelationshipDaoProvider,
      f<FilterFavoriteDao> filterFavoriteDaoProvider,
      f<EventTracker> eventTrackerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.onlineFilterDaoProvider = onlineFilterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
    this.filterFavoriteDaoProvider = filterFavoriteDaoProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  /**
   * This is the only way to build an instance, as the constructor is private.
   */
  public static ManageAlbumViewModelFactory create(f<Context> contextProvider,
      f<UserSession> repositoryProvider, f<FilterGroupDao> filterGroupDaoProvider,
      f<FilterDao> filterDaoProvider, f<OnlineFilterDao> onlineFilterDaoProvider,
      f<FilterRelationshipDao> filterRelationshipDaoProvider,
      f<FilterFavoriteDao> filterFavoriteDaoProvider,
      f<EventTracker> eventTrackerProvider) {
    return new ManageAlbumViewModelFactory(contextProvider, repositoryProvider, filterGroupDaoProvider, filterDaoProvider, onlineFilterDaoProvider, filterRelationshipDaoProvider, filterFavoriteDaoProvider, eventTrackerProvider);
  }

  /**
   * Argument order must follow the ManageAlbumViewModel constructor, with the view state first.
   * Call this directly to pass dependencies without going through the held fields.
   */
  public static ManageAlbumViewModel newInstance(ManageAlbumViewState manageAlbumViewState,
      Context context, UserSession repository, FilterGroupDao filterGroupDao, FilterDao filterDao,
      OnlineFilterDao onlineFilterDao, FilterRelationshipDao filterRelationshipDao,
      FilterFavoriteDao filterFavoriteDao, EventTracker eventTracker) {
    return new ManageAlbumViewModel(manageAlbumViewState, context, repository, filterGroupDao, filterDao, onlineFilterDao, filterRelationshipDao, filterFavoriteDao, eventTracker);
  }

  public ManageAlbumViewModel get(ManageAlbumViewState manageAlbumViewState) {
    // Calls get() on every holder each time, so each view model is built with whatever the holders
    // return at that moment, not values captured when the factory was made.
    return newInstance(manageAlbumViewState, contextProvider.get(), repositoryProvider.get(), filterGroupDaoProvider.get(), filterDaoProvider.get(), onlineFilterDaoProvider.get(), filterRelationshipDaoProvider.get(), filterFavoriteDaoProvider.get(), eventTrackerProvider.get());
  }
}
