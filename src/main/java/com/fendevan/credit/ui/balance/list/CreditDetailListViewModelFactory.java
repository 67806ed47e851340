package com.fendevan.credit.ui.balance.list;

import com.fendevan.credit.component.api.CreditRepository;

import dagger.internal.Provider;

import app.account.UserSession;

/**
 * The caller supplies the initial state. The session and repository are fetched from their
 * providers anew on every createViewModel call.
 */
public final class CreditDetailListViewModelFactory {
  private final Provider<UserSession> dataProvider;

  private final Provider<CreditRepository> repositoryProvider;

  private CreditDetailListViewModelFactory(Provider<UserSession> dataProvider,
      Provider<CreditRepository> repositoryProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public CreditDetailListViewModel createViewModel(CreditDetailListViewState initialState) {
    return newInstance(initialState, dataProvider.get(), repositoryProvider.get());
  }

  public static CreditDetailListViewModelFactory create(Provider<UserSession> dataProvider,
      Provider<CreditRepository> repositoryProvider) {
    return new CreditDetailListViewModelFactory(dataProvider, repositoryProvider);
  }

  public static CreditDetailListViewModel newInstance(CreditDetailListViewState initialState,
      UserSession data, CreditRepository repository) {
    return new CreditDetailListViewModel(initialState, data, repository);
  }
}
