/*
 * Creates FilterSearchViewModel from a search view state and three injected dependencies: the
 * filter DAO, FilterMMKVPreference and a Gson instance. get resolves each provider at call time
 * and hands the results to newInstance in constructor order.
 */
package com.fendevan.filter.manage.ui.search;

import com.fendevan.data.database.FilterDao;
import com.fendevan.videogenerator.filter.FilterMMKVPreference;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class FilterSearchViewModel_Factory {
  private final Provider<FilterDao> daoProvider;

  private final Provider<FilterMMKVPreference> filterProvider;

  private final Provider<Gson> gsonProvider;

  public FilterSearchViewModel_Factory(Provider<FilterDao> daoProvider,
      Provider<FilterMMKVPreference> filterProvider, Provider<Gson> gsonProvider) {
    this.daoProvider = daoProvider;
    this.filterProvider = filterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static FilterSearchViewModel_Factory create(Provider<FilterDao> daoProvider,
      Provider<FilterMMKVPreference> filterProvider, Provider<Gson> gsonProvider) {
    return new FilterSearchViewModel_Factory(daoProvider, filterProvider, gsonProvider);
  }

  /**
   * Direct construction with no providers involved, for callers that already hold all three
   * dependencies.
   */
  public static FilterSearchViewModel newInstance(FilterSearchViewState state, FilterDao dao,
      FilterMMKVPreference filter, Gson gson) {
    return new FilterSearchViewModel(state, dao, filter, gson);
  }

  public FilterSearchViewModel get(FilterSearchViewState state) {
    // Requests a dependency from each provider on every call, so sharing between ViewModels
    // follows the providers' scoping.
    return newInstance(state, daoProvider.get(), filterProvider.get(), gsonProvider.get());
  }
}
