/*
 * Builds FilterFavoriteViewModel instances from a caller's initial state and a FilterDao taken
 * from a provider. get takes the DAO and hands both values to newInstance, which calls the
 * constructor directly.
 */
package com.fendevan.filter.manage.ui.favorite;

import com.fendevan.data.database.FilterDao;

import javax.inject.Provider;

public final class FilterFavoriteViewModelFactory {
  private final Provider<FilterDao> filterDaoProvider;

  public FilterFavoriteViewModelFactory(Provider<FilterDao> filterDaoProvider) {
    this.filterDaoProvider = filterDaoProvider;
  }

  public static FilterFavoriteViewModelFactory create(Provider<FilterDao> filterDaoProvider) {
    return new FilterFavoriteViewModelFactory(filterDaoProvider);
  }

  public static FilterFavoriteViewModel newInstance(FilterFavoriteViewState initialState,
      FilterDao filterDao) {
    return new FilterFavoriteViewModel(initialState, filterDao);
  }

  public FilterFavoriteViewModel get(FilterFavoriteViewState initialState) {
    // The provider is asked on every call rather than once, when the factory is built.
    return newInstance(initialState, filterDaoProvider.get());
  }
}
