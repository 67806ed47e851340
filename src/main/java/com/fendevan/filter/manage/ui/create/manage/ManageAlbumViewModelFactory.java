/*
 * Holds one injected Provider per ViewModel dependency. On each get call it resolves all of them
 * and passes them, with the given state, to the ManageAlbumViewModel constructor. The static
 * create only captures the providers, and nothing is resolved until get. newInstance does the same
 * construction from ready values, so it can be used without providers.
 */
package com.fendevan.filter.manage.ui.create.manage;

import tracking.EventTracker;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;
import com.fendevan.data.database.OnlineFilterDao;

import dagger.internal.Provider;

import app.account.UserSession;

/**
 * Builds a ManageAlbumViewModel from a caller-supplied view state plus the dependencies held by
 * the Provider fields. The state is the only per-call input.
 */
public final class ManageAlbumViewModelFactory {
  /**
   * Each field is final and set once in the constructor, and create passes its arguments through
   * unchanged.
   */
  private final Provider<Context> contextProvider;

  /**
   * This UserSession provider fills the ViewModel constructor's repository argument.
   */
  private final Provider<UserSession> repositoryProvider;

  private final Provider<FilterGroupDao> filterGroupDaoProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<OnlineFilterDao> onlineFilterDaoProvider;

  private final Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

  private final Provider<FilterFavoriteDao> filterFavoriteDaoProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  /**
   * Private, so instances come only from the static create method.
   */
  private ManageAlbumViewModelFactory(Provider<Context> contextProvider, Provider<UserSession> repositoryProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<OnlineFilterDao> onlineFilterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider,
      Provider<FilterFavoriteDao> filterFavoriteDaoProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.onlineFilterDaoProvider = onlineFilterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
    this.filterFavoriteDaoProvider = filterFavoriteDaoProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static ManageAlbumViewModelFactory create(Provider<Context> contextProvider,
      Provider<UserSession> repositoryProvider, Provider<FilterGroupDao> filterGroupDaoProvider,
      Provider<FilterDao> filterDaoProvider, Provider<OnlineFilterDao> onlineFilterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider,
      Provider<FilterFavoriteDao> filterFavoriteDaoProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new ManageAlbumViewModelFactory(contextProvider, repositoryProvider, filterGroupDaoProvider, filterDaoProvider, onlineFilterDaoProvider, filterRelationshipDaoProvider, filterFavoriteDaoProvider, eventTrackerProvider);
  }

  public static ManageAlbumViewModel newInstance(ManageAlbumViewState manageAlbumViewState,
      Context context, UserSession repository, FilterGroupDao filterGroupDao, FilterDao filterDao,
      OnlineFilterDao onlineFilterDao, FilterRelationshipDao filterRelationshipDao,
      FilterFavoriteDao filterFavoriteDao, EventTracker eventTracker) {
    // Argument order must match the ManageAlbumViewModel constructor: the state first, then the
    // context, the session, the five DAOs and the event tracker.
    return new ManageAlbumViewModel(manageAlbumViewState, context, repository, filterGroupDao, filterDao, onlineFilterDao, filterRelationshipDao, filterFavoriteDao, eventTracker);
  }

  public ManageAlbumViewModel get(ManageAlbumViewState manageAlbumViewState) {
    // Each provider's get is called anew for every ViewModel, so whether two ViewModels share a
    // DAO or a session depends on how each Provider is bound, not on this factory.
    return newInstance(manageAlbumViewState, contextProvider.get(), repositoryProvider.get(), filterGroupDaoProvider.get(), filterDaoProvider.get(), onlineFilterDaoProvider.get(), filterRelationshipDaoProvider.get(), filterFavoriteDaoProvider.get(), eventTrackerProvider.get());
  }
}
