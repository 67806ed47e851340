/*
 * Creates CreditCenterViewModel objects from an initial state given by the caller and a
 * CreditRepository resolved from the provider held since create. createViewModel does the lookup
 * and newInstance does the construction.
 */
package com.fendevan.credit.ui.center;

import com.fendevan.credit.component.api.CreditRepository;

import dagger.internal.Provider;

public final class CreditCenterViewModelFactory {
  private final Provider<CreditRepository> repositoryProvider;

  private CreditCenterViewModelFactory(Provider<CreditRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository is fetched from the provider on every call, so sharing depends on the
   * provider's scope.
   */
  public CreditCenterViewModel createViewModel(CreditCenterViewState initialState) {
    return newInstance(initialState, repositoryProvider.get());
  }

  public static CreditCenterViewModelFactory create(Provider<CreditRepository> repositoryProvider) {
    return new CreditCenterViewModelFactory(repositoryProvider);
  }

  public static CreditCenterViewModel newInstance(CreditCenterViewState initialState,
      CreditRepository repository) {
    return new CreditCenterViewModel(initialState, repository);
  }
}
