/*
 * Builds FilterGroupViewModel instances from a caller-supplied FilterGroupViewState plus four
 * dependencies held as dagger providers. create only stores the providers; get resolves all four
 * at call time and hands them, with the state, to newInstance, which calls the view model
 * constructor in a fixed order. Only the state differs between calls.
 */
package com.fendevan.filter.manage.ui.group;

import app.preference.DevicePreference;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

public final class FilterGroupViewModelFactoryProvider {
  private final dagger.internal.Provider<FilterGroupDao> groupDao;
  private final dagger.internal.Provider<FilterDao> filterDao;
  private final dagger.internal.Provider<FilterRelationshipDao> relationshipDao;
  private final dagger.internal.Provider<DevicePreference> repository;

  /**
   * Private so instances come only from create; storing the providers here builds nothing.
   */
  private FilterGroupViewModelFactoryProvider(
      dagger.internal.Provider<FilterGroupDao> groupDao,
      dagger.internal.Provider<FilterDao> filterDao,
      dagger.internal.Provider<FilterRelationshipDao> relationshipDao,
      dagger.internal.Provider<DevicePreference> repository) {
    this.groupDao = groupDao;
    this.filterDao = filterDao;
    this.relationshipDao = relationshipDao;
    this.repository = repository;
  }

  public static FilterGroupViewModelFactoryProvider create(
      dagger.internal.Provider<FilterGroupDao> groupDao,
      dagger.internal.Provider<FilterDao> filterDao,
      dagger.internal.Provider<FilterRelationshipDao> relationshipDao,
      dagger.internal.Provider<DevicePreference> repository) {
    return new FilterGroupViewModelFactoryProvider(groupDao, filterDao,
            relationshipDao, repository);
  }

  /**
   * Static path for already-resolved dependencies; the argument order here must match the
   * FilterGroupViewModel constructor, state first.
   */
  public static FilterGroupViewModel newInstance(FilterGroupViewState state, FilterGroupDao groupDao, FilterDao filterDao, FilterRelationshipDao relationshipDao, DevicePreference repository) {
    return new FilterGroupViewModel(state, groupDao, filterDao,
            relationshipDao, repository);
  }

  /**
   * Each call asks every provider for its value again and caches nothing; the state is forwarded
   * unchanged.
   */
  public FilterGroupViewModel get(FilterGroupViewState state) {
    return newInstance(state, groupDao.get(), filterDao.get(),
            relationshipDao.get(), repository.get());
  }
}
