/*
 * Builds FilterGroupViewModel instances from a caller's initial state plus four dependencies, each
 * held as a provider. get resolves all four, in the order group DAO, filter DAO, relationship DAO
 * and preferences, and hands them with the state to newInstance. newInstance passes them to the
 * constructor in that same order, with the state first. Code that already holds instances can call
 * newInstance directly and skip the providers.
 */
package com.fendevan.filter.manage.ui.group;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import javax.inject.Provider;
import app.prefs.DevicePreferences;

public final class FilterGroupViewModelFactory {
  private final Provider<FilterGroupDao> filterGroupDaoProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

  /**
   * Supplies the DevicePreferences passed to the view model as its last constructor argument.
   */
  private final Provider<DevicePreferences> dataProvider;

  public FilterGroupViewModelFactory(Provider<FilterGroupDao> filterGroupDaoProvider,
      Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider,
      Provider<DevicePreferences> dataProvider) {
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
    this.dataProvider = dataProvider;
  }

  public static FilterGroupViewModelFactory create(
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider,
      Provider<DevicePreferences> dataProvider) {
    return new FilterGroupViewModelFactory(filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider, dataProvider);
  }

  /**
   * Parameter order follows the view model's constructor. Each parameter has a distinct type, so
   * reordering the constructor fails to compile here instead of passing a value into the wrong
   * slot.
   */
  public static FilterGroupViewModel newInstance(FilterGroupViewState initialState,
      FilterGroupDao filterGroupDao, FilterDao filterDao,
      FilterRelationshipDao filterRelationshipDao, DevicePreferences data) {
    return new FilterGroupViewModel(initialState, filterGroupDao, filterDao, filterRelationshipDao, data);
  }

  public FilterGroupViewModel get(FilterGroupViewState initialState) {
    // Every provider is asked again on each call, so each view model receives what the providers
    // yield at that moment.
    return newInstance(initialState, filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get(), dataProvider.get());
  }
}
