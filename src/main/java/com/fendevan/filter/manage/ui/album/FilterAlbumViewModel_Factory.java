package com.fendevan.filter.manage.ui.album;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import nq.a_2;

/**
 * Builds a FilterAlbumViewModel from a state supplied at call time plus three DAOs obtained
 * through the stored holders.
 */
public final class FilterAlbumViewModel_Factory {
  private final a_2<FilterGroupDao> filterGroupDaoProvider;

  private final a_2<FilterDao> filterDaoProvider;

  private final a_2<FilterRelationshipDao> filterRelationshipDaoProvider;

  public FilterAlbumViewModel_Factory(a_2<FilterGroupDao> filterGroupDaoProvider,
      a_2<FilterDao> filterDaoProvider,
      a_2<FilterRelationshipDao> filterRelationshipDaoProvider) {
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
  }

  public static FilterAlbumViewModel_Factory create(
      a_2<FilterGroupDao> filterGroupDaoProvider, a_2<FilterDao> filterDaoProvider,
      a_2<FilterRelationshipDao> filterRelationshipDaoProvider) {
    return new FilterAlbumViewModel_Factory(filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
  }

  /**
   * The argument order must match the FilterAlbumViewModel constructor: state first, then the
   * three DAOs.
   */
  public static FilterAlbumViewModel newInstance(FilterAlbumViewState state,
      FilterGroupDao filterGroupDao, FilterDao filterDao,
      FilterRelationshipDao filterRelationshipDao) {
    return new FilterAlbumViewModel(state, filterGroupDao, filterDao, filterRelationshipDao);
  }

  /**
   * Each call fetches the DAOs again through get(); only the state comes from the caller.
   */
  public FilterAlbumViewModel get(FilterAlbumViewState state) {
    return newInstance(state, filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get());
  }
}
