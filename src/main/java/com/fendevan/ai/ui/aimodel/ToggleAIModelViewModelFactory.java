/*
 * Builds ToggleAIModelViewModel instances that need an initial state from the caller as well as
 * seven injected dependencies: a Context, an AIRepository, an AIMarketMmkv, an
 * AIShareMarketKeyDao, an AIVendorKeyHelper and the two VNFlow managers. It does not implement
 * Factory, because its create method takes a state argument, which Factory's get() has no room
 * for. create stores the providers, and createViewModel resolves them on each call and passes
 * everything to the constructor through newInstance.
 */
package com.fendevan.ai.ui.aimodel;

import android.content.Context;

import com.fendevan.ai.component.api.AIRepository;
import com.fendevan.ai.component.dao.AIShareMarketKeyDao;
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper;
import com.fendevan.ai.utils.VNFlowAIKitsManager;
import com.fendevan.ai.utils.VNFlowAIMarketManager;

import app.storage.AIMarketMmkv;

public final class ToggleAIModelViewModelFactory {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<AIRepository> repositoryProvider;

  /**
   * The AIMarketMmkv value reaches the view model as its config argument.
   */
  private final dagger.internal.Provider<AIMarketMmkv> configProvider;

  private final dagger.internal.Provider<AIShareMarketKeyDao> modelDaoProvider;

  private final dagger.internal.Provider<AIVendorKeyHelper> vendorKeyHelperProvider;

  private final dagger.internal.Provider<VNFlowAIKitsManager> kitsManagerProvider;

  private final dagger.internal.Provider<VNFlowAIMarketManager> marketManagerProvider;

  private ToggleAIModelViewModelFactory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<AIRepository> repositoryProvider,
      dagger.internal.Provider<AIMarketMmkv> configProvider,
      dagger.internal.Provider<AIShareMarketKeyDao> modelDaoProvider,
      dagger.internal.Provider<AIVendorKeyHelper> vendorKeyHelperProvider,
      dagger.internal.Provider<VNFlowAIKitsManager> kitsManagerProvider,
      dagger.internal.Provider<VNFlowAIMarketManager> marketManagerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.modelDaoProvider = modelDaoProvider;
    this.vendorKeyHelperProvider = vendorKeyHelperProvider;
    this.kitsManagerProvider = kitsManagerProvider;
    this.marketManagerProvider = marketManagerProvider;
  }

  /**
   * The initial state is passed through unchanged. Every call resolves all seven providers again,
   * so two view models share dependencies only if the providers themselves return shared
   * instances.
   */
  public ToggleAIModelViewModel createViewModel(ToggleAIModelViewState initialState) {
    return newInstance(initialState, contextProvider.get(), repositoryProvider.get(), configProvider.get(), modelDaoProvider.get(), vendorKeyHelperProvider.get(), kitsManagerProvider.get(), marketManagerProvider.get());
  }

  public static ToggleAIModelViewModelFactory create(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<AIRepository> repositoryProvider,
      dagger.internal.Provider<AIMarketMmkv> configProvider,
      dagger.internal.Provider<AIShareMarketKeyDao> modelDaoProvider,
      dagger.internal.Provider<AIVendorKeyHelper> vendorKeyHelperProvider,
      dagger.internal.Provider<VNFlowAIKitsManager> kitsManagerProvider,
      dagger.internal.Provider<VNFlowAIMarketManager> marketManagerProvider) {
    return new ToggleAIModelViewModelFactory(contextProvider, repositoryProvider, configProvider, modelDaoProvider, vendorKeyHelperProvider, kitsManagerProvider, marketManagerProvider);
  }

  /**
   * Lets a caller build the view model from dependencies it already holds; the argument order
   * mirrors the constructor, with the state first.
   */
  public static ToggleAIModelViewModel newInstance(ToggleAIModelViewState initialState,
      Context context, AIRepository repository, AIMarketMmkv config,
      AIShareMarketKeyDao modelDao, AIVendorKeyHelper vendorKeyHelper, VNFlowAIKitsManager kitsManager,
      VNFlowAIMarketManager marketManager) {
    return new ToggleAIModelViewModel(initialState, context, repository, config, modelDao, vendorKeyHelper, kitsManager, marketManager);
  }
}
