/*
 * Builds FilterDiscoverViewModel instances that need both a state supplied by the caller and four
 * injected dependencies. create stores one provider per dependency. get then joins the state
 * passed in at call time with a value fetched from each provider. It hands everything to
 * newInstance, which calls the view-model constructor in its argument order.
 */
package com.fendevan.filter.manage.ui.discover;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import com.fendevan.data.database.FilterDao;
import com.fendevan.filter.manage.api.FilterRepository;

import javax.inject.Provider;

public final class FilterDiscoverViewModelFactory {

  private final Provider<Context> contextProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FilterDao> filterDaoProvider;

  /**
   * Supplies the AccountManager passed as the last constructor argument, which the view model
   * receives under the name model.
   */
  private final Provider<AccountManager> modelProvider;

  private FilterDiscoverViewModelFactory(
      Provider<Context> contextProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FilterDao> filterDaoProvider,
      Provider<AccountManager> modelProvider) {
    this.contextProvider = contextProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.modelProvider = modelProvider;
  }

  public static FilterDiscoverViewModelFactory create(
      Provider<Context> contextProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FilterDao> filterDaoProvider,
      Provider<AccountManager> modelProvider) {
    return new FilterDiscoverViewModelFactory(
        contextProvider, filterRepositoryProvider, filterDaoProvider, modelProvider);
  }

  public static FilterDiscoverViewModel newInstance(
      FilterDiscoverViewState initialState,
      Context context,
      FilterRepository filterRepository,
      FilterDao filterDao,
      AccountManager model) {
    return new FilterDiscoverViewModel(
        initialState, context, filterRepository, filterDao, model);
  }

  /**
   * Each call asks every provider for a value, so whether view models share a dependency depends
   * on how that provider is bound.
   */
  public FilterDiscoverViewModel get(FilterDiscoverViewState initialState) {
    return newInstance(
        initialState,
        contextProvider.get(),
        filterRepositoryProvider.get(),
        filterDaoProvider.get(),
        modelProvider.get());
  }
}
