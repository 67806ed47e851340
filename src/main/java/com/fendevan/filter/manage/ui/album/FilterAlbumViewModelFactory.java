/*
 * Builds album view models by joining an initial state from the caller with three data-access
 * objects taken from injected providers. Callers get an instance through create and then call get
 * once for each view model. The providers are only read when get runs, not when the factory is
 * built.
 */
package com.fendevan.filter.manage.ui.album;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import dagger.internal.Provider;

public final class FilterAlbumViewModelFactory {
  private final Provider<FilterGroupDao> filterGroupDaoProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

  private FilterAlbumViewModelFactory(Provider<FilterGroupDao> filterGroupDaoProvider,
      Provider<FilterDao> filterDaoProvider, Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
  }

  /**
   * This is the only way to get an instance, because the constructor is private; it stores the
   * three providers without calling them.
   */
  public static FilterAlbumViewModelFactory create(Provider<FilterGroupDao> filterGroupDaoProvider,
      Provider<FilterDao> filterDaoProvider, Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    return new FilterAlbumViewModelFactory(filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, skipping the providers; get
   * routes through here.
   */
  public static FilterAlbumViewModel newInstance(FilterAlbumViewState initialState,
      FilterGroupDao filterGroupDao, FilterDao filterDao, FilterRelationshipDao filterRelationshipDao) {
    return new FilterAlbumViewModel(initialState, filterGroupDao, filterDao, filterRelationshipDao);
  }

  public FilterAlbumViewModel get(FilterAlbumViewState initialState) {
    // Each provider is asked for its object on every call, so what a view model receives depends
    // on that provider's own scoping.
    return newInstance(initialState, filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get());
  }
}
