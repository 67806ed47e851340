/*
 * Supplies CreditRepository instances: get resolves a CreditApi from the provider passed to create
 * and hands it to newInstance, which wraps it in a new repository.
 */
package com.fendevan.credit.component.api;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreditRepositoryFactory implements Factory<CreditRepository> {
  private final Provider<CreditApi> apiProvider;

  private CreditRepositoryFactory(Provider<CreditApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * A new repository is built on every call.
   */
  @Override
  public CreditRepository get() {
    return newInstance(apiProvider.get());
  }

  public static CreditRepositoryFactory create(Provider<CreditApi> apiProvider) {
    return new CreditRepositoryFactory(apiProvider);
  }

  public static CreditRepository newInstance(CreditApi api) {
    return new CreditRepository(api);
  }
}
