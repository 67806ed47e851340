/*
 * Builds AIMarketViewModel instances from a per-call initial state plus five injected
 * dependencies: a Context, an AIMarketMmkv, an AIVendorKeyHelper, an AIShareMarketKeyDao and a
 * VNFlowAIMarketManager. create stores the providers. getViewModel asks each provider for a value
 * and hands them, with the state first, to newInstance, which calls the view model constructor.
 * Callers that already hold the dependencies can use newInstance directly.
 */
package com.fendevan.ai.ui.creation;

import android.content.Context;

import com.fendevan.ai.component.dao.AIShareMarketKeyDao;
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper;
import com.fendevan.ai.utils.VNFlowAIMarketManager;

import dagger.internal.Provider;

import app.storage.AIMarketMmkv;

public final class AIMarketViewModelFactory {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the AIMarketMmkv that reaches the view model as its bridge argument.
   */
  private final Provider<AIMarketMmkv> bridgeProvider;

  private final Provider<AIVendorKeyHelper> vendorKeyHelperProvider;

  /**
   * Supplies the AIShareMarketKeyDao that reaches the view model as its repository argument.
   */
  private final Provider<AIShareMarketKeyDao> repositoryProvider;

  private final Provider<VNFlowAIMarketManager> marketManagerProvider;

  private AIMarketViewModelFactory(Provider<Context> contextProvider,
      Provider<AIMarketMmkv> bridgeProvider, Provider<AIVendorKeyHelper> vendorKeyHelperProvider,
      Provider<AIShareMarketKeyDao> repositoryProvider,
      Provider<VNFlowAIMarketManager> marketManagerProvider) {
    this.contextProvider = contextProvider;
    this.bridgeProvider = bridgeProvider;
    this.vendorKeyHelperProvider = vendorKeyHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.marketManagerProvider = marketManagerProvider;
  }

  public static AIMarketViewModelFactory create(Provider<Context> contextProvider,
      Provider<AIMarketMmkv> bridgeProvider, Provider<AIVendorKeyHelper> vendorKeyHelperProvider,
      Provider<AIShareMarketKeyDao> repositoryProvider,
      Provider<VNFlowAIMarketManager> marketManagerProvider) {
    return new AIMarketViewModelFactory(contextProvider, bridgeProvider, vendorKeyHelperProvider, repositoryProvider, marketManagerProvider);
  }

  public static AIMarketViewModel newInstance(AIMarketViewState initialState, Context context,
      AIMarketMmkv bridge, AIVendorKeyHelper vendorKeyHelper,
      AIShareMarketKeyDao repository, VNFlowAIMarketManager marketManager) {
    return new AIMarketViewModel(initialState, context, bridge, vendorKeyHelper, repository, marketManager);
  }

  public AIMarketViewModel getViewModel(AIMarketViewState initialState) {
    // Providers are asked on every call, so each view model is new; the state object is passed
    // through unchanged.
    return newInstance(initialState, contextProvider.get(), bridgeProvider.get(), vendorKeyHelperProvider.get(), repositoryProvider.get(), marketManagerProvider.get());
  }
}
