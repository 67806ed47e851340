/*
 * Builds a DraftListViewModel from an initial state, a Context and a SplashAdvertisementStore.
 * Both dependencies stay behind Providers until get runs. get resolves each provider once per call
 * and forwards the values to newInstance.
 */
package com.fendevan.brasanor.ui.list;

import android.content.Context;

import app.splash.SplashAdvertisementStore;

import javax.inject.Provider;

public final class DraftListViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<SplashAdvertisementStore> splashAdvertisementStoreProvider;

  public DraftListViewModelFactory(Provider<Context> contextProvider,
      Provider<SplashAdvertisementStore> splashAdvertisementStoreProvider) {
    this.contextProvider = contextProvider;
    this.splashAdvertisementStoreProvider = splashAdvertisementStoreProvider;
  }

  public static DraftListViewModelFactory create(Provider<Context> contextProvider,
      Provider<SplashAdvertisementStore> splashAdvertisementStoreProvider) {
    return new DraftListViewModelFactory(contextProvider, splashAdvertisementStoreProvider);
  }

  /**
   * The arguments are forwarded in the view model constructor's order: state, context, then store.
   */
  public static DraftListViewModel newInstance(DraftListState initialState, Context context,
      SplashAdvertisementStore splashAdvertisementStore) {
    return new DraftListViewModel(initialState, context, splashAdvertisementStore);
  }

  /**
   * Both providers are called on every get, so sharing across view models depends on how the
   * providers are bound.
   */
  public DraftListViewModel get(DraftListState initialState) {
    return newInstance(initialState, contextProvider.get(), splashAdvertisementStoreProvider.get());
  }
}
