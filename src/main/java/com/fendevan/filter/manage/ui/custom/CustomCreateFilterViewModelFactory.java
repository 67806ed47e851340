/*
 * Builds CustomCreateFilterViewModel instances from an initial state given by the caller, plus a
 * Context and a FilterGroupDao taken from providers. get pulls both dependencies from their
 * providers and hands them to newInstance. newInstance calls the constructor with the context
 * first, then the state, then the DAO, and can also be called directly by code that already holds
 * instances.
 */
package com.fendevan.filter.manage.ui.custom;

import android.content.Context;

import com.fendevan.data.database.FilterGroupDao;

import javax.inject.Provider;

public final class CustomCreateFilterViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FilterGroupDao> filterGroupDaoProvider;

  public CustomCreateFilterViewModelFactory(Provider<Context> contextProvider,
      Provider<FilterGroupDao> filterGroupDaoProvider) {
    this.contextProvider = contextProvider;
    this.filterGroupDaoProvider = filterGroupDaoProvider;
  }

  public static CustomCreateFilterViewModelFactory create(
      Provider<Context> contextProvider, Provider<FilterGroupDao> filterGroupDaoProvider) {
    return new CustomCreateFilterViewModelFactory(contextProvider, filterGroupDaoProvider);
  }

  public static CustomCreateFilterViewModel newInstance(Context context,
      CustomCreateFilterViewState initialState, FilterGroupDao filterGroupDao) {
    return new CustomCreateFilterViewModel(context, initialState, filterGroupDao);
  }

  public CustomCreateFilterViewModel get(CustomCreateFilterViewState initialState) {
    // Both providers are asked again on each call, so every view model gets whatever the provider
    // yields at that moment rather than an instance captured when this factory was built.
    return newInstance(contextProvider.get(), initialState, filterGroupDaoProvider.get());
  }
}
