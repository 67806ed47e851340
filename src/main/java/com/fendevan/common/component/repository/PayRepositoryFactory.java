/*
 * Supplies PayRepository objects through Dagger's Factory interface: get asks the stored Context
 * and PayApi providers for values and passes them to newPayRepository.
 */
package com.fendevan.common.component.repository;

import android.content.Context;

import com.fendevan.common.component.api.PayApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayRepositoryFactory implements Factory<PayRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PayApi> apiProvider;

  private PayRepositoryFactory(Provider<Context> contextProvider, Provider<PayApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PayRepository get() {
    // Each call asks both providers again and builds a new repository; this class caches nothing.
    return newPayRepository(contextProvider.get(), apiProvider.get());
  }

  /**
   * The only way to get a factory, since the constructor is private; the providers are not called
   * until get runs.
   */
  public static PayRepositoryFactory create(Provider<Context> contextProvider,
      Provider<PayApi> apiProvider) {
    return new PayRepositoryFactory(contextProvider, apiProvider);
  }

  public static PayRepository newPayRepository(Context context, PayApi api) {
    return new PayRepository(context, api);
  }
}
