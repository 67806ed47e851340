/*
 * Builds album-creation view models from an initial state supplied by the caller, plus a Context
 * and three data-access objects. Those four dependencies are resolved from stored providers on
 * each get call. Instances come only from the static create method.
 */
package com.fendevan.filter.manage.ui.create;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import dagger.internal.Provider;

public final class CreateAlbumViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FilterGroupDao> filterGroupDaoProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

  /**
   * Private, so construction has to go through create.
   */
  private CreateAlbumViewModelFactory(Provider<Context> contextProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    this.contextProvider = contextProvider;
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
  }

  public static CreateAlbumViewModelFactory create(Provider<Context> contextProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterRelationshipDao> filterRelationshipDaoProvider) {
    return new CreateAlbumViewModelFactory(contextProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
  }

  /**
   * Unlike the album and collection factories, this one takes the Context before the initial
   * state, matching the view model constructor's parameter order.
   */
  public static CreateAlbumViewModel newInstance(Context context,
      CreateAlbumViewState initialState, FilterGroupDao filterGroupDao, FilterDao filterDao,
      FilterRelationshipDao filterRelationshipDao) {
    return new CreateAlbumViewModel(context, initialState, filterGroupDao, filterDao, filterRelationshipDao);
  }

  public CreateAlbumViewModel get(CreateAlbumViewState initialState) {
    // Each of the four providers is queried per call, so every view model gets whatever instance
    // that provider's scope supplies at that moment.
    return newInstance(contextProvider.get(), initialState, filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get());
  }
}
