/*
 * Builds VNFlowAIMarketManager objects for Dagger from context, AIRepository and AIMarketMmkv
 * providers. create stores the three providers. get reads each of them once per call and hands the
 * values to newInstance, which calls the constructor in that same argument order.
 */
package com.fendevan.ai.utils;

import android.content.Context;

import com.fendevan.ai.component.api.AIRepository;
import app.storage.AIMarketMmkv;

public final class VNFlowAIMarketManagerFactory implements dagger.internal.Factory<VNFlowAIMarketManager> {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<AIRepository> repositoryProvider;

  private final dagger.internal.Provider<AIMarketMmkv> sessionProvider;

  private VNFlowAIMarketManagerFactory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<AIRepository> repositoryProvider,
      dagger.internal.Provider<AIMarketMmkv> sessionProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public VNFlowAIMarketManager get() {
    // Every call yields a new manager built from fresh provider reads, because this factory caches
    // nothing.
    return newInstance(contextProvider.get(), repositoryProvider.get(), sessionProvider.get());
  }

  public static VNFlowAIMarketManagerFactory create(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<AIRepository> repositoryProvider,
      dagger.internal.Provider<AIMarketMmkv> sessionProvider) {
    return new VNFlowAIMarketManagerFactory(contextProvider, repositoryProvider, sessionProvider);
  }

  /**
   * Despite their names, the last two parameters are plain instances, not providers, and go
   * straight to the constructor.
   */
  public static VNFlowAIMarketManager newInstance(Context context,
      AIRepository repositoryProvider, AIMarketMmkv sessionProvider) {
    return new VNFlowAIMarketManager(context, repositoryProvider, sessionProvider);
  }
}
