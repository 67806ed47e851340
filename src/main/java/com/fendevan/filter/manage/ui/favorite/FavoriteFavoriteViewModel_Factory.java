package com.fendevan.filter.manage.ui.favorite;

import android.content.Context;

import app.account.UserSession;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.OnlineFilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import dagger.internal.f;

/**
 * Holds one provider per view-model dependency. The state is passed in on each call, so one
 * factory can build view models for many states.
 */
public final class FavoriteFavoriteViewModel_Factory {

  private final f<Context> context;
  private final f<UserSession> preferences;
  private final f<FilterDao> filterDao;
  private final f<OnlineFilterDao> onlineFilterDao;
  private final f<FilterRepository> filterRepository;
  private final f<FilterFavoriteDao> filterFavoriteDao;

  private FavoriteFavoriteViewModel_Factory(
      f<Context> context,
      f<UserSession> preferences,
      f<FilterDao> filterDao,
      f<OnlineFilterDao> onlineFilterDao,
      f<FilterRepository> filterRepository,
      f<FilterFavoriteDao> filterFavoriteDao) {
    this.context = context;
    this.preferences = preferences;
    this.filterDao = filterDao;
    this.onlineFilterDao = onlineFilterDao;
    this.filterRepository = filterRepository;
    this.filterFavoriteDao = filterFavoriteDao;
  }

  public static FavoriteFavoriteViewModel_Factory create(
      f<Context> context,
      f<UserSession> preferences,
      f<FilterDao> filterDao,
      f<OnlineFilterDao> onlineFilterDao,
      f<FilterRepository> filterRepository,
      f<FilterFavoriteDao> filterFavoriteDao) {
    return new FavoriteFavoriteViewModel_Factory(context, preferences,
            filterDao, onlineFilterDao, filterRepository, filterFavoriteDao);
  }

  /**
   * Builds from already resolved values. The argument order must stay in step with the
   * FilterFavoriteViewModel constructor.
   */
  public static FilterFavoriteViewModel newInstance(FilterFavoriteViewState state, Context context, UserSession preferences, FilterDao filterDao, OnlineFilterDao onlineFilterDao, FilterRepository filterRepository, FilterFavoriteDao filterFavoriteDao) {
    return new FilterFavoriteViewModel(state, context, preferences,
            filterDao, onlineFilterDao, filterRepository, filterFavoriteDao);
  }

  public FilterFavoriteViewModel get(FilterFavoriteViewState state) {
    // Every provider is queried on each call, so each view model gets whatever the providers hand
    // out at that moment.
    return newInstance(state, context.get(), preferences.get(),
            filterDao.get(), onlineFilterDao.get(), filterRepository.get(), filterFavoriteDao.get());
  }
}
