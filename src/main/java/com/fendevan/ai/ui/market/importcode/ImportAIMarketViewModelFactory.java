/*
 * Builds an ImportAIMarketViewModel from a caller-supplied state and five dependencies kept as
 * providers: context, repository, market storage, key DAO and key helper. create only stores the
 * providers. get reads each one per call and hands the values with the state to newInstance, which
 * calls the constructor directly.
 */
package com.fendevan.ai.ui.market.importcode;

import android.content.Context;

import com.fendevan.ai.component.api.AIRepository;
import com.fendevan.ai.component.dao.AIShareMarketKeyDao;
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper;

import dagger.internal.Provider;

import app.storage.AIMarketMmkv;

public final class ImportAIMarketViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AIRepository> repositoryProvider;

  private final Provider<AIMarketMmkv> clientProvider;

  private final Provider<AIShareMarketKeyDao> daoProvider;

  private final Provider<AIVendorKeyHelper> keyHelperProvider;

  private ImportAIMarketViewModelFactory(Provider<Context> contextProvider,
      Provider<AIRepository> repositoryProvider, Provider<AIMarketMmkv> clientProvider,
      Provider<AIShareMarketKeyDao> daoProvider, Provider<AIVendorKeyHelper> keyHelperProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.daoProvider = daoProvider;
    this.keyHelperProvider = keyHelperProvider;
  }

  public static ImportAIMarketViewModelFactory create(Provider<Context> contextProvider,
      Provider<AIRepository> repositoryProvider, Provider<AIMarketMmkv> clientProvider,
      Provider<AIShareMarketKeyDao> daoProvider, Provider<AIVendorKeyHelper> keyHelperProvider) {
    return new ImportAIMarketViewModelFactory(contextProvider, repositoryProvider, clientProvider, daoProvider, keyHelperProvider);
  }

  /**
   * State is the second argument, after context, and the storage, DAO and key helper follow in
   * that order to line up with the ImportAIMarketViewModel constructor.
   */
  public static ImportAIMarketViewModel newInstance(Context context, ImportAIMarketViewState state,
      AIRepository repository, AIMarketMmkv client, AIShareMarketKeyDao dao,
      AIVendorKeyHelper keyHelper) {
    return new ImportAIMarketViewModel(context, state, repository, client, dao, keyHelper);
  }

  /**
   * Because the providers are read on every call, each view model gets whatever instance the
   * provider returns at that moment, not a value captured when create ran.
   */
  public ImportAIMarketViewModel get(ImportAIMarketViewState state) {
    return newInstance(contextProvider.get(), state, repositoryProvider.get(), clientProvider.get(), daoProvider.get(), keyHelperProvider.get());
  }
}
