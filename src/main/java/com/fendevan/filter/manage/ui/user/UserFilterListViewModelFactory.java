package com.fendevan.filter.manage.ui.user;

import android.content.Context;

import com.fendevan.filter.manage.api.FilterRepository;

import dagger.internal.f;

import app.account.UserSession;

/**
 * Builds UserFilterListViewModel instances. The view state comes from each caller, and the other
 * three dependencies come from the stored handles.
 */
public final class UserFilterListViewModelFactory {
  private final f<Context> contextProvider;

  private final f<FilterRepository> filterRepositoryProvider;

  private final f<UserSession> managerProvider;

  private UserFilterListViewModelFactory(f<Context> paramContextProvider,
      f<FilterRepository> paramFilterRepositoryProvider,
      f<UserSession> paramManagerProvider) {
    this.contextProvider = paramContextProvider;
    this.filterRepositoryProvider = paramFilterRepositoryProvider;
    this.managerProvider = paramManagerProvider;
  }

  public static UserFilterListViewModelFactory create(f<Context> paramContextProvider,
      f<FilterRepository> paramFilterRepositoryProvider, f<UserSession> paramManagerProvider) {
    return new UserFilterListViewModelFactory(paramContextProvider, paramFilterRepositoryProvider, paramManagerProvider);
  }

  public static UserFilterListViewModel newInstance(UserFilterListViewState paramUserFilterListViewState, Context paramContext, FilterRepository paramFilterRepository, UserSession paramIAccountManager) {
    return new UserFilterListViewModel(paramUserFilterListViewState, paramContext, paramFilterRepository, paramIAccountManager);
  }

  /**
   * The handles are read on every call rather than at construction, so each view model gets
   * whatever they supply at that moment.
   */
  public UserFilterListViewModel get(UserFilterListViewState paramUserFilterListViewState) {
    return newInstance(paramUserFilterListViewState, this.contextProvider.get(), this.filterRepositoryProvider.get(), this.managerProvider.get());
  }
}
