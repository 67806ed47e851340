/*
 * Creates CreateAlbumViewModel instances for a given view state. A Context and three DAOs come
 * from injected providers at call time, and the state is supplied by the caller.
 */
package com.fendevan.filter.manage.ui.create;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import javax.inject.Provider;

public final class CreateAlbumViewModel_Factory {
  /**
   * Read on every get, so the Context passed in follows this provider's scope.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FilterGroupDao> filterGroupDaoProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

  /**
   * Keeps the four providers without reading them; nothing is fetched until get is called.
   */
  public CreateAlbumViewModel_Factory(Provider<Context> contextProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    this.contextProvider = contextProvider;
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same providers.
   */
  public static CreateAlbumViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    return new CreateAlbumViewModel_Factory(contextProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
  }

  /**
   * Argument order here is context, then state, then the DAOs, matching the CreateAlbumViewModel
   * constructor.
   */
  public static CreateAlbumViewModel newInstance(Context context, CreateAlbumViewState state,
      FilterGroupDao filterGroupDao, FilterDao filterDao,
      FilterRelationshipDao filterRelationshipDao) {
    return new CreateAlbumViewModel(context, state, filterGroupDao, filterDao, filterRelationshipDao);
  }

  /**
   * Takes one value from each provider per call and combines them with the given state.
   */
  public CreateAlbumViewModel get(CreateAlbumViewState state) {
    return newInstance(contextProvider.get(), state, filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get());
  }
}
