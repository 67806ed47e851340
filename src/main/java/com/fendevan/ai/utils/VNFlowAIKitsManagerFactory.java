/*
 * Builds VNFlowAIKitsManager objects for Dagger from four providers held by the factory. create
 * wraps the providers once. Each get call then asks every provider for a value, in the order
 * context, market store, debug preferences, feature config, and passes them to newInstance, which
 * calls the constructor. newInstance can also be called directly with ready values, bypassing the
 * providers.
 */
package com.fendevan.ai.utils;

import android.content.Context;

import app.launch.SplashAdRepository;
import app.prefs.DebugPreferences;
import app.storage.AIMarketMmkv;

public final class VNFlowAIKitsManagerFactory implements dagger.internal.Factory<VNFlowAIKitsManager> {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<AIMarketMmkv> marketStoreProvider;

  private final dagger.internal.Provider<DebugPreferences> debugPreferencesProvider;

  private final dagger.internal.Provider<SplashAdRepository> featureConfigProvider;

  /**
   * Private so that instances come only from create, which passes its arguments through unchanged
   * in the same order.
   */
  private VNFlowAIKitsManagerFactory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<AIMarketMmkv> marketStoreProvider,
      dagger.internal.Provider<DebugPreferences> debugPreferencesProvider,
      dagger.internal.Provider<SplashAdRepository> featureConfigProvider) {
    this.contextProvider = contextProvider;
    this.marketStoreProvider = marketStoreProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public VNFlowAIKitsManager get() {
    // Providers are read here rather than in the constructor, so dependencies are resolved only
    // when a manager is requested, and each call constructs a new manager.
    return newInstance(contextProvider.get(), marketStoreProvider.get(), debugPreferencesProvider.get(), featureConfigProvider.get());
  }

  public static VNFlowAIKitsManagerFactory create(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<AIMarketMmkv> marketStoreProvider,
      dagger.internal.Provider<DebugPreferences> debugPreferencesProvider,
      dagger.internal.Provider<SplashAdRepository> featureConfigProvider) {
    return new VNFlowAIKitsManagerFactory(contextProvider, marketStoreProvider, debugPreferencesProvider, featureConfigProvider);
  }

  public static VNFlowAIKitsManager newInstance(Context context, AIMarketMmkv marketStore,
      DebugPreferences debugPreferences, SplashAdRepository featureConfig) {
    return new VNFlowAIKitsManager(context, marketStore, debugPreferences, featureConfig);
  }
}
