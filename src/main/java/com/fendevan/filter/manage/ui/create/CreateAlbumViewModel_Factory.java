package com.fendevan.filter.manage.ui.create;

import android.content.Context;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

import nq.a_2;

/**
 * Builds a CreateAlbumViewModel from a state supplied at call time plus a Context and three DAOs
 * obtained through the stored holders.
 */
public final class CreateAlbumViewModel_Factory {
  private final a_2<Context> contextProvider;

  private final a_2<FilterGroupDao> filterGroupDaoProvider;

  private final a_2<FilterDao> filterDaoProvider;

  private final a_2<FilterRelationshipDao> filterRelationshipDaoProvider;

  public CreateAlbumViewModel_Factory(a_2<Context> contextProvider,
      a_2<FilterGroupDao> filterGroupDaoProvider, a_2<FilterDao> filterDaoProvider,
      a_2<FilterRelationshipDao> filterRelationshipDaoProvider) {
    this.contextProvider = contextProvider;
    this.filterGroupDaoProvider = filterGroupDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.filterRelationshipDaoProvider = filterRelationshipDaoProvider;
  }

  public static CreateAlbumViewModel_Factory create(a_2<Context> contextProvider,
      a_2<FilterGroupDao> filterGroupDaoProvider, a_2<FilterDao> filterDaoProvider,
      a_2<FilterRelationshipDao> filterRelationshipDaoProvider) {
    return new CreateAlbumViewModel_Factory(contextProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
  }

  /**
   * Context comes before state here, unlike the manage factory where state is first. The order
   * must match the CreateAlbumViewModel constructor.
   */
  public static CreateAlbumViewModel newInstance(Context context, CreateAlbumViewState state,
      FilterGroupDao filterGroupDao, FilterDao filterDao,
      FilterRelationshipDao filterRelationshipDao) {
    return new CreateAlbumViewModel(context, state, filterGroupDao, filterDao, filterRelationshipDao);
  }

  /**
   * All injected values are fetched again through get() on every call; only the state comes from
   * the caller.
   */
  public CreateAlbumViewModel get(CreateAlbumViewState state) {
    return newInstance(contextProvider.get(), state, filterGroupDaoProvider.get(), filterDaoProvider.get(), filterRelationshipDaoProvider.get());
  }
}
