/*
 * Builds FilterSearchViewModel instances from an initial state plus a FilterDao, a FilterCache and
 * a Gson, each held as a provider. get resolves all three on every call and passes them, with the
 * state, to newInstance, which calls the view model constructor in the same order.
 */
package com.fendevan.filter.manage.ui.search;

import com.fendevan.core.filter.FilterCache;
import com.fendevan.data.database.FilterDao;
import com.google.gson.Gson;

import dagger.internal.Provider;

public final class FilterSearchViewModelFactory {
  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterCache> filterCacheProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Private; create is the only way to build one.
   */
  private FilterSearchViewModelFactory(Provider<FilterDao> filterDaoProvider,
      Provider<FilterCache> filterCacheProvider, Provider<Gson> gsonProvider) {
    this.filterDaoProvider = filterDaoProvider;
    this.filterCacheProvider = filterCacheProvider;
    this.gsonProvider = gsonProvider;
  }

  public static FilterSearchViewModelFactory create(Provider<FilterDao> filterDaoProvider,
      Provider<FilterCache> filterCacheProvider, Provider<Gson> gsonProvider) {
    return new FilterSearchViewModelFactory(filterDaoProvider, filterCacheProvider, gsonProvider);
  }

  public static FilterSearchViewModel newInstance(FilterSearchViewState initialState,
      FilterDao filterDao, FilterCache filterCache, Gson gson) {
    return new FilterSearchViewModel(initialState, filterDao, filterCache, gson);
  }

  public FilterSearchViewModel get(FilterSearchViewState initialState) {
    // Whether separate view models share the same cache or Gson depends on how these providers are
    // bound.
    return newInstance(initialState, filterDaoProvider.get(), filterCacheProvider.get(), gsonProvider.get());
  }
}
