/*
 * Builds FilterSortViewModel instances from an initial state plus four dependencies held as
 * providers. create stores the providers. get reads each provider once per call and passes the
 * results, with the state, to newInstance, which calls the view model constructor.
 * FilterSortMavericksFactory calls get with the state it has cast.
 */
package com.fendevan.filter.manage.ui.group.sort;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import dagger.internal.Provider;

import app.preference.DevicePreference;

public final class FilterSortViewModelFactory {
  private final Provider<DevicePreference> rootProvider;

  private final Provider<FilterGroupDao> filterGroupDaoProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

  /**
   * Private, so create is the only way to build one; only the providers are kept, so no dependency
   * is resolved until get runs.
   */
  private FilterSortViewModelFactory(Provider<DevicePreference> rootProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    this.rootProvider = rootProvider;
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
  }

  public static FilterSortViewModelFactory create(Provider<DevicePreference> rootProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    return new FilterSortViewModelFactory(rootProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
  }

  /**
   * Static, so a view model can be built from already-resolved dependencies without any providers;
   * the arguments reach the constructor in the same order.
   */
  public static FilterSortViewModel newInstance(FilterSortViewState initialState,
      DevicePreference root, FilterGroupDao filterGroupDao, FilterDao filterDao,
      FilterRelationshipDao filterRelationshipDao) {
    return new FilterSortViewModel(initialState, root, filterGroupDao, filterDao, filterRelationshipDao);
  }

  public FilterSortViewModel get(FilterSortViewState initialState) {
    // Provider.get runs on every call, so whether two view models share a DAO depends on how each
    // provider is bound.
    return newInstance(initialState, rootProvider.get(), filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get());
  }
}
