package com.fendevan.ai.utils;

import android.content.Context;

/**
 * Each get() resolves all four providers and builds a new manager; no instance is cached here.
 */
public final class VNFlowAIKitsManagerFactory implements dagger.internal.Factory<VNFlowAIKitsManager> {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<session.SessionManager> sessionProvider;

  private final dagger.internal.Provider<api.ApiService> apiServiceProvider;

  private final dagger.internal.Provider<config.ConfigManager> configProvider;

  private VNFlowAIKitsManagerFactory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<session.SessionManager> sessionProvider,
      dagger.internal.Provider<api.ApiService> apiServiceProvider,
      dagger.internal.Provider<config.ConfigManager> configProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public VNFlowAIKitsManager get() {
    // Providers are resolved in constructor-parameter order, so their get() calls run in that
    // order.
    return newInstance(contextProvider.get(), sessionProvider.get(), apiServiceProvider.get(), configProvider.get());
  }

  public static VNFlowAIKitsManagerFactory create(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<session.SessionManager> sessionProvider,
      dagger.internal.Provider<api.ApiService> apiServiceProvider,
      dagger.internal.Provider<config.ConfigManager> configProvider) {
    // The only way to build this factory, because the constructor is private.
    return new VNFlowAIKitsManagerFactory(contextProvider, sessionProvider, apiServiceProvider, configProvider);
  }

  /**
   * Creates the manager directly from ready instances, bypassing the providers.
   */
  public static VNFlowAIKitsManager newInstance(Context context, session.SessionManager sessionProvider,
      api.ApiService apiServiceProvider, config.ConfigManager configProvider) {
    return new VNFlowAIKitsManager(context, sessionProvider, apiServiceProvider, configProvider);
  }
}
