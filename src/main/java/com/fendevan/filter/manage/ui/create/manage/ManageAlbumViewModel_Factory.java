/*
 * Creates ManageAlbumViewModel instances for a given view state. A Context and three DAOs come
 * from injected providers when get runs, and the caller supplies only the state.
 */
package com.fendevan.filter.manage.ui.create.manage;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import javax.inject.Provider;

public final class ManageAlbumViewModel_Factory {
  /**
   * Read on every get, so each view model receives whatever this provider yields at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FilterGroupDao> filterGroupDaoProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

  /**
   * Stores the four providers and reads none of them, which defers every lookup until get.
   */
  public ManageAlbumViewModel_Factory(Provider<Context> contextProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    this.contextProvider = contextProvider;
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
  }

  /**
   * Static shortcut that only forwards the four providers to the constructor.
   */
  public static ManageAlbumViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    return new ManageAlbumViewModel_Factory(contextProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
  }

  /**
   * Here state comes before context, the reverse of the create-album factory, to match the
   * ManageAlbumViewModel constructor.
   */
  public static ManageAlbumViewModel newInstance(ManageAlbumViewState state, Context context,
      FilterGroupDao filterGroupDao, FilterDao filterDao,
      FilterRelationshipDao filterRelationshipDao) {
    return new ManageAlbumViewModel(state, context, filterGroupDao, filterDao, filterRelationshipDao);
  }

  /**
   * Fetches the Context and each DAO once per call and passes them on with the given state.
   */
  public ManageAlbumViewModel get(ManageAlbumViewState state) {
    return newInstance(state, contextProvider.get(), filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get());
  }
}
