/*
 * Builds FilterSortViewModel instances from a view state plus four injected dependencies: device
 * preferences and the filter group, filter and relationship DAOs. Providers are stored at
 * construction and read only inside get, so dependencies are resolved on each ViewModel creation
 * rather than up front. newInstance is the direct path when the caller already holds the objects.
 */
package com.fendevan.filter.manage.ui.group.sort;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import javax.inject.Provider;
import app.prefs.DevicePreferences;

public final class FilterSortViewModel_Factory {
  /**
   * Supplies the DevicePreferences argument that newInstance passes to the ViewModel as prefs.
   */
  private final Provider<DevicePreferences> stateProvider;

  private final Provider<FilterGroupDao> groupDaoProvider;

  private final Provider<FilterDao> daoProvider;

  private final Provider<FilterRelationshipDao> relationshipDaoProvider;

  public FilterSortViewModel_Factory(Provider<DevicePreferences> stateProvider,
      Provider<FilterGroupDao> groupDaoProvider, Provider<FilterDao> daoProvider,
      Provider<FilterRelationshipDao> relationshipDaoProvider) {
    this.stateProvider = stateProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.daoProvider = daoProvider;
    this.relationshipDaoProvider = relationshipDaoProvider;
  }

  public static FilterSortViewModel_Factory create(Provider<DevicePreferences> stateProvider,
      Provider<FilterGroupDao> groupDaoProvider, Provider<FilterDao> daoProvider,
      Provider<FilterRelationshipDao> relationshipDaoProvider) {
    return new FilterSortViewModel_Factory(stateProvider, groupDaoProvider, daoProvider, relationshipDaoProvider);
  }

  /**
   * Argument order here must match the FilterSortViewModel constructor, since get relies on it to
   * place each resolved dependency.
   */
  public static FilterSortViewModel newInstance(FilterSortViewState state,
      DevicePreferences prefs, FilterGroupDao groupDao, FilterDao dao,
      FilterRelationshipDao relationshipDao) {
    return new FilterSortViewModel(state, prefs, groupDao, dao, relationshipDao);
  }

  public FilterSortViewModel get(FilterSortViewState state) {
    // Calls get on every provider per invocation; whether two ViewModels share a DAO or
    // preferences instance depends on how those providers are scoped.
    return newInstance(state, stateProvider.get(), groupDaoProvider.get(), daoProvider.get(), relationshipDaoProvider.get());
  }
}
