/*
 * Builds a UserFilterListViewModel from a view state supplied at call time plus a Context,
 * FilterRepository and AccountManager taken from injected providers. create stores the three
 * providers, and get resolves them and hands everything to newInstance. newInstance calls the
 * constructor directly, so it can be used without any providers.
 */
package com.fendevan.filter.manage.ui.user;

import android.content.Context;

import com.fendevan.filter.manage.api.FilterRepository;

import javax.inject.Provider;

import com.fendevan.common.component.account.AccountManager;

public final class UserFilterListViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<AccountManager> managerProvider;

  /**
   * Private, so instances come only from create.
   */
  private UserFilterListViewModelFactory(Provider<Context> paramContextProvider,
      Provider<FilterRepository> paramFilterRepositoryProvider,
      Provider<AccountManager> paramManagerProvider) {
    this.contextProvider = paramContextProvider;
    this.filterRepositoryProvider = paramFilterRepositoryProvider;
    this.managerProvider = paramManagerProvider;
  }

  public static UserFilterListViewModelFactory create(Provider<Context> paramContextProvider,
      Provider<FilterRepository> paramFilterRepositoryProvider, Provider<AccountManager> paramManagerProvider) {
    return new UserFilterListViewModelFactory(paramContextProvider, paramFilterRepositoryProvider, paramManagerProvider);
  }

  public static UserFilterListViewModel newInstance(UserFilterListViewState paramUserFilterListViewState, Context paramContext, FilterRepository paramFilterRepository, AccountManager paramIAccountManager) {
    return new UserFilterListViewModel(paramUserFilterListViewState, paramContext, paramFilterRepository, paramIAccountManager);
  }

  /**
   * Calls get() on all three providers on every call. Whether two view models share one repository
   * or account manager therefore depends on how those providers are bound.
   */
  public UserFilterListViewModel get(UserFilterListViewState paramUserFilterListViewState) {
    return newInstance(paramUserFilterListViewState, this.contextProvider.get(), this.filterRepositoryProvider.get(), this.managerProvider.get());
  }
}
