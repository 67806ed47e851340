/*
 * Builds FilterFavoriteViewModel instances from a caller-supplied FilterFavoriteViewState plus six
 * dependencies held as dagger providers. create stores the providers once, and each get call
 * resolves all six and passes them, with the state, through newInstance to the view model
 * constructor. The state is the only per-call input, so one factory instance can serve many view
 * models.
 */
package com.fendevan.filter.manage.ui.favorite;

import android.content.Context;

import app.account.UserSession;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.OnlineFilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import dagger.internal.Provider;

public final class FavoriteFavoriteViewModel_Factory {

  /**
   * One provider per constructor dependency other than the state; all are final and set only by
   * the private constructor.
   */
  private final Provider<Context> context;
  private final Provider<UserSession> preferences;
  private final Provider<FilterDao> filterDao;
  private final Provider<OnlineFilterDao> onlineFilterDao;
  private final Provider<FilterRepository> filterRepository;
  private final Provider<FilterFavoriteDao> filterFavoriteDao;

  /**
   * Private so instances come only from create; the providers are stored but not resolved, so no
   * dependency is built until get runs.
   */
  private FavoriteFavoriteViewModel_Factory(
      Provider<Context> context,
      Provider<UserSession> preferences,
      Provider<FilterDao> filterDao,
      Provider<OnlineFilterDao> onlineFilterDao,
      Provider<FilterRepository> filterRepository,
      Provider<FilterFavoriteDao> filterFavoriteDao) {
    this.context = context;
    this.preferences = preferences;
    this.filterDao = filterDao;
    this.onlineFilterDao = onlineFilterDao;
    this.filterRepository = filterRepository;
    this.filterFavoriteDao = filterFavoriteDao;
  }

  public static FavoriteFavoriteViewModel_Factory create(
      Provider<Context> context,
      Provider<UserSession> preferences,
      Provider<FilterDao> filterDao,
      Provider<OnlineFilterDao> onlineFilterDao,
      Provider<FilterRepository> filterRepository,
      Provider<FilterFavoriteDao> filterFavoriteDao) {
    return new FavoriteFavoriteViewModel_Factory(context, preferences,
            filterDao, onlineFilterDao, filterRepository, filterFavoriteDao);
  }

  /**
   * Static so a view model can be built from already-resolved dependencies without a factory;
   * arguments go to the constructor in this exact order, state first.
   */
  public static FilterFavoriteViewModel newInstance(FilterFavoriteViewState state, Context context, UserSession preferences, FilterDao filterDao, OnlineFilterDao onlineFilterDao, FilterRepository filterRepository, FilterFavoriteDao filterFavoriteDao) {
    return new FilterFavoriteViewModel(state, context, preferences,
            filterDao, onlineFilterDao, filterRepository, filterFavoriteDao);
  }

  /**
   * Asks every provider for its value on each call and caches nothing here; the state is passed on
   * unchanged.
   */
  public FilterFavoriteViewModel get(FilterFavoriteViewState state) {
    return newInstance(state, context.get(), preferences.get(),
            filterDao.get(), onlineFilterDao.get(), filterRepository.get(), filterFavoriteDao.get());
  }
}
