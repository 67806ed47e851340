/*
 * Creates SplashViewModel instances. create keeps providers for the Context, SplashAdRepository
 * and PremiumManager. get combines a supplied SplashState with whatever those providers return at
 * call time. The static newInstance does the actual construction and can be used on its own with
 * resolved objects.
 */
package com.fendevan.flow.ui.splash;

import android.content.Context;

import app.launch.SplashAdRepository;

import com.fendevan.flow.ui.premium.PremiumManager;

import dagger.internal.Provider;

public final class SplashViewModelFactory {

  private final Provider<Context> context;

  private final Provider<SplashAdRepository> configStore;

  private final Provider<PremiumManager> premiumManager;

  private SplashViewModelFactory(
      Provider<Context> context,
      Provider<SplashAdRepository> configStore,
      Provider<PremiumManager> premiumManager) {
    this.context = context;
    this.configStore = configStore;
    this.premiumManager = premiumManager;
  }

  public static SplashViewModelFactory create(
      Provider<Context> context,
      Provider<SplashAdRepository> configStore,
      Provider<PremiumManager> premiumManager) {
    return new SplashViewModelFactory(context, configStore, premiumManager);
  }

  public static SplashViewModel newInstance(
      SplashState initialState,
      Context context,
      SplashAdRepository configStore,
      PremiumManager premiumManager) {
    return new SplashViewModel(initialState, context, configStore, premiumManager);
  }

  public SplashViewModel get(SplashState initialState) {
    // All three providers are queried again on each call and nothing is cached here. Two view
    // models share a dependency only if the provider returns the same object.
    return newInstance(initialState, context.get(), configStore.get(), premiumManager.get());
  }
}
