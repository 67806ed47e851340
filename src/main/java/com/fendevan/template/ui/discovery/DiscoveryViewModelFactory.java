/*
 * Builds DiscoveryViewModel instances from a DiscoveryViewState supplied by the caller, plus a
 * Context, a SplashAdvertisementStore and an AccountManager taken from three providers. get(state)
 * reads each provider on every call and passes the results to newInstance, which only calls the
 * constructor. create is a static way to build the factory itself from the same three providers.
 */
package com.fendevan.template.ui.discovery;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import app.splash.SplashAdvertisementStore;

public final class DiscoveryViewModelFactory {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<SplashAdvertisementStore> repositoryProvider;

  private final dagger.internal.Provider<AccountManager> accountProvider;

  public DiscoveryViewModelFactory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SplashAdvertisementStore> repositoryProvider,
      dagger.internal.Provider<AccountManager> accountProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountProvider = accountProvider;
  }

  public DiscoveryViewModel get(DiscoveryViewState state) {
    // Providers are read in the constructor's parameter order: context, store, then account
    // manager. The state is not checked here, so a null state goes straight to the constructor.
    return newInstance(state, contextProvider.get(), repositoryProvider.get(), accountProvider.get());
  }

  public static DiscoveryViewModelFactory create(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SplashAdvertisementStore> repositoryProvider,
      dagger.internal.Provider<AccountManager> accountProvider) {
    return new DiscoveryViewModelFactory(contextProvider, repositoryProvider, accountProvider);
  }

  public static DiscoveryViewModel newInstance(DiscoveryViewState state, Context context,
      SplashAdvertisementStore repository, AccountManager accountManager) {
    return new DiscoveryViewModel(state, context, repository, accountManager);
  }
}
