/*
 * Builds FilterAlbumViewModel instances from a caller-supplied view state and three database DAOs.
 * The DAOs come from injected providers, and state is the one argument that arrives per call.
 */
package com.fendevan.filter.manage.ui.album;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import javax.inject.Provider;

public final class FilterAlbumViewModel_Factory {
  /**
   * Each provider is read anew on every get, so what a call receives depends on that provider's
   * scope.
   */
  private final Provider<FilterGroupDao> filterGroupDaoProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

  /**
   * Only stores the three providers and reads none of them, so the DAOs are not fetched until get
   * runs.
   */
  public FilterAlbumViewModel_Factory(Provider<FilterGroupDao> filterGroupDaoProvider,
      Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
  }

  public static FilterAlbumViewModel_Factory create(
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    return new FilterAlbumViewModel_Factory(filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
  }

  /**
   * Builds the view model directly from ready values, with state first and the DAOs in group,
   * filter, relationship order.
   */
  public static FilterAlbumViewModel newInstance(FilterAlbumViewState state,
      FilterGroupDao filterGroupDao, FilterDao filterDao,
      FilterRelationshipDao filterRelationshipDao) {
    return new FilterAlbumViewModel(state, filterGroupDao, filterDao, filterRelationshipDao);
  }

  /**
   * Pulls one DAO from each provider and passes them on together with the given state.
   */
  public FilterAlbumViewModel get(FilterAlbumViewState state) {
    return newInstance(state, filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get());
  }
}
