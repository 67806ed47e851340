/*
 * Builds a SetupAIKeyViewModel from a state given by the caller plus a Context and AIMarketMmkv
 * taken from providers. get reads both providers on each call and passes them with the state to
 * newInstance, in the order context, state, client.
 */
package com.fendevan.ai.ui.market.setup;

import android.content.Context;

import dagger.internal.Provider;

import app.storage.AIMarketMmkv;

public final class SetupAIKeyViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AIMarketMmkv> clientProvider;

  private SetupAIKeyViewModelFactory(Provider<Context> contextProvider,
      Provider<AIMarketMmkv> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static SetupAIKeyViewModelFactory create(Provider<Context> contextProvider,
      Provider<AIMarketMmkv> clientProvider) {
    return new SetupAIKeyViewModelFactory(contextProvider, clientProvider);
  }

  public static SetupAIKeyViewModel newInstance(Context context, SetupAIKeyViewState state,
      AIMarketMmkv client) {
    return new SetupAIKeyViewModel(context, state, client);
  }

  /**
   * The same factory can build several view models, each with freshly read provider values.
   */
  public SetupAIKeyViewModel get(SetupAIKeyViewState state) {
    return newInstance(contextProvider.get(), state, clientProvider.get());
  }
}
