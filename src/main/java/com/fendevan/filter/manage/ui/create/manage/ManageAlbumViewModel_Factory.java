package com.fendevan.filter.manage.ui.create.manage;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import nq.a_2;

/**
 * Builds a ManageAlbumViewModel from a state supplied at call time plus a Context and three DAOs
 * obtained through the stored holders.
 */
public final class ManageAlbumViewModel_Factory {
  private final a_2<Context> contextProvider;

  private final a_2<FilterGroupDao> filterGroupDaoProvider;

  private final a_2<FilterDao> filterDaoProvider;

  private final a_2<FilterRelationshipDao> filterRelationshipDaoProvider;

  public ManageAlbumViewModel_Factory(a_2<Context> contextProvider,
      a_2<FilterGroupDao> filterGroupDaoProvider, a_2<FilterDao> filterDaoProvider,
      a_2<FilterRelationshipDao> filterRelationshipDaoProvider) {
    this.contextProvider = contextProvider;
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
  }

  public static ManageAlbumViewModel_Factory create(a_2<Context> contextProvider,
      a_2<FilterGroupDao> filterGroupDaoProvider, a_2<FilterDao> filterDaoProvider,
      a_2<FilterRelationshipDao> filterRelationshipDaoProvider) {
    return new ManageAlbumViewModel_Factory(contextProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
  }

  /**
   * State comes before Context here, unlike CreateAlbumViewModel_Factory. The order must match the
   * ManageAlbumViewModel constructor.
   */
  public static ManageAlbumViewModel newInstance(ManageAlbumViewState state, Context context,
      FilterGroupDao filterGroupDao, FilterDao filterDao,
      FilterRelationshipDao filterRelationshipDao) {
    return new ManageAlbumViewModel(state, context, filterGroupDao, filterDao, filterRelationshipDao);
  }

  /**
   * All injected values are fetched again through get() on every call; only the state comes from
   * the caller.
   */
  public ManageAlbumViewModel get(ManageAlbumViewState state) {
    return newInstance(state, contextProvider.get(), filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get());
  }
}
