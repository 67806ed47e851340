/*
 * Builds AIRepository objects for Dagger. create wraps a provider of AIApi, and each get() pulls
 * an AIApi from that provider at that moment and hands it to newInstance, which calls the
 * constructor.
 */
package com.fendevan.ai.component.api;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AIRepositoryFactory implements Factory<AIRepository> {
  private final Provider<AIApi> apiProvider;

  private AIRepositoryFactory(Provider<AIApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AIRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AIRepositoryFactory create(Provider<AIApi> apiProvider) {
    return new AIRepositoryFactory(apiProvider);
  }

  public static AIRepository newInstance(AIApi api) {
    return new AIRepository(api);
  }
}
