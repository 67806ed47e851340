/*
 * Dagger factory that builds a new PayRepository on each get, asking the provider for a PayApi
 * every time. create wraps a provider, and newInstance builds a repository directly from a PayApi
 * already at hand.
 */
package com.fendevan.flow.component.api.repository;

import com.fendevan.flow.component.api.PayApi;

public final class PayRepositoryFactory implements dagger.internal.Factory<PayRepository> {
  private final javax.inject.Provider<PayApi> payApiProvider;

  public PayRepositoryFactory(javax.inject.Provider<PayApi> payApiProvider) {
    this.payApiProvider = payApiProvider;
  }

  @Override
  public PayRepository get() {
    return newInstance(payApiProvider.get());
  }

  public static PayRepositoryFactory create(javax.inject.Provider<PayApi> payApiProvider) {
    return new PayRepositoryFactory(payApiProvider);
  }

  public static PayRepository newInstance(PayApi payApi) {
    return new PayRepository(payApi);
  }
}
