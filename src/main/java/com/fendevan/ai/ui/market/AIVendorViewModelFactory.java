/*
 * Builds an AIVendorViewModel from a state supplied by the caller and six dependencies held as
 * providers: context, repository, key helper, market storage, market manager and key DAO. create
 * stores the providers once. Each get call reads every provider again and passes the results, with
 * the state, to newInstance, which calls the view model constructor directly.
 */
package com.fendevan.ai.ui.market;

import android.content.Context;

import com.fendevan.ai.component.api.AIRepository;
import com.fendevan.ai.component.dao.AIShareMarketKeyDao;
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper;
import com.fendevan.ai.utils.VNFlowAIMarketManager;

import dagger.internal.Provider;

import app.storage.AIMarketMmkv;

public final class AIVendorViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AIRepository> repositoryProvider;

  private final Provider<AIVendorKeyHelper> keyHelperProvider;

  private final Provider<AIMarketMmkv> clientProvider;

  private final Provider<VNFlowAIMarketManager> managerProvider;

  private final Provider<AIShareMarketKeyDao> daoProvider;

  private AIVendorViewModelFactory(Provider<Context> contextProvider,
      Provider<AIRepository> repositoryProvider, Provider<AIVendorKeyHelper> keyHelperProvider,
      Provider<AIMarketMmkv> clientProvider, Provider<VNFlowAIMarketManager> managerProvider,
      Provider<AIShareMarketKeyDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyHelperProvider = keyHelperProvider;
    this.clientProvider = clientProvider;
    this.managerProvider = managerProvider;
    this.daoProvider = daoProvider;
  }

  public static AIVendorViewModelFactory create(Provider<Context> contextProvider,
      Provider<AIRepository> repositoryProvider, Provider<AIVendorKeyHelper> keyHelperProvider,
      Provider<AIMarketMmkv> clientProvider, Provider<VNFlowAIMarketManager> managerProvider,
      Provider<AIShareMarketKeyDao> daoProvider) {
    return new AIVendorViewModelFactory(contextProvider, repositoryProvider, keyHelperProvider, clientProvider, managerProvider, daoProvider);
  }

  /**
   * Context comes before state here, whereas the photo factories put state first. The parameter
   * order must match the AIVendorViewModel constructor, because both this method and get pass
   * values by position.
   */
  public static AIVendorViewModel newInstance(Context context, AIVendorViewState state,
      AIRepository repository, AIVendorKeyHelper keyHelper, AIMarketMmkv client,
      VNFlowAIMarketManager manager, AIShareMarketKeyDao dao) {
    return new AIVendorViewModel(context, state, repository, keyHelper, client, manager, dao);
  }

  /**
   * The providers are read on every call. Two view models built from this factory get the same
   * dependency object only if that provider returns the same instance each time.
   */
  public AIVendorViewModel get(AIVendorViewState state) {
    return newInstance(contextProvider.get(), state, repositoryProvider.get(), keyHelperProvider.get(), clientProvider.get(), managerProvider.get(), daoProvider.get());
  }
}
