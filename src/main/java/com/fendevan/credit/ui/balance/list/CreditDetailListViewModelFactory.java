/*
 * Creates CreditDetailListViewModel objects that need an initial state from the caller plus
 * injected parts. createViewModel takes the state, resolves an AccountManager and a
 * CreditRepository from the providers given to create, and passes all three to newInstance.
 * CreditDetailListViewModelProvider holds one of these factories and forwards to it.
 */
package com.fendevan.credit.ui.balance.list;

import com.fendevan.credit.component.api.CreditRepository;

import dagger.internal.Provider;

import com.fendevan.common.component.account.AccountManager;

public final class CreditDetailListViewModelFactory {
  private final Provider<AccountManager> dataProvider;

  private final Provider<CreditRepository> repositoryProvider;

  private CreditDetailListViewModelFactory(Provider<AccountManager> dataProvider,
      Provider<CreditRepository> repositoryProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The state goes straight into the view model constructor; only the other two arguments come
   * from providers, fetched anew on each call.
   */
  public CreditDetailListViewModel createViewModel(CreditDetailListViewState initialState) {
    return newInstance(initialState, dataProvider.get(), repositoryProvider.get());
  }

  public static CreditDetailListViewModelFactory create(Provider<AccountManager> dataProvider,
      Provider<CreditRepository> repositoryProvider) {
    return new CreditDetailListViewModelFactory(dataProvider, repositoryProvider);
  }

  public static CreditDetailListViewModel newInstance(CreditDetailListViewState initialState,
      AccountManager data, CreditRepository repository) {
    return new CreditDetailListViewModel(initialState, data, repository);
  }
}
