/*
 * Builds LocalProjectViewModel instances by pairing a view state from the caller with a Context
 * and a SplashAdRepository taken from injected providers. The static create method stores the two
 * providers once, and createViewModel later resolves them and passes everything to the static
 * construction helper.
 */
package com.fendevan.brasanor.ui.local;

import android.content.Context;

import app.launch.SplashAdRepository;

import javax.inject.Provider;

public final class LocalProjectViewModelCreator {
  private final Provider<Context> contextProvider;

  private final Provider<SplashAdRepository> listenerProvider;

  private LocalProjectViewModelCreator(Provider<Context> contextProvider,
      Provider<SplashAdRepository> listenerProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  public static LocalProjectViewModelCreator create(Provider<Context> contextProvider,
      Provider<SplashAdRepository> listenerProvider) {
    return new LocalProjectViewModelCreator(
        contextProvider,
        listenerProvider
    );
  }

  public static LocalProjectViewModel newLocalProjectViewModel(LocalProjectViewState state,
      Context context, SplashAdRepository listenerL) {
    return new LocalProjectViewModel(
        state,
        context,
        listenerL
    );
  }

  /**
   * Calls get() on both providers for each view model it builds, so the providers' own scoping
   * decides whether instances are shared.
   */
  public LocalProjectViewModel createViewModel(LocalProjectViewState state) {
    return newLocalProjectViewModel(
        state,
        contextProvider.get(),
        listenerProvider.get()
    );
  }
}
