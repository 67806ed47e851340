/*
 * Produces SplashViewModel from a SplashState and seven dependencies held as providers: launch
 * API, context, video-editor prefs, device prefs, splash ad store, premium manager and client
 * params interceptor. Holding providers rather than instances means nothing is resolved until get
 * runs. get fetches each one and forwards them with the state to the static newInstance, which
 * callers that already hold the objects can also use directly.
 */
package com.fendevan.flow.ui.splash;

import account.ClientParamsInterceptor;

import app.splash.SplashAdvertisementStore;

import android.content.Context;

import com.fendevan.common.component.api.LaunchApi;
import com.fendevan.flow.ui.premium.PremiumManager;

import app.settings.VideoEditorPrefs;

import javax.inject.Provider;

import app.prefs.DevicePreferences;

public final class SplashViewModel_Factory {
  private final Provider<LaunchApi> launchApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VideoEditorPrefs> thirdPartyProvider;

  private final Provider<DevicePreferences> configProvider;

  private final Provider<SplashAdvertisementStore> preferencesProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  private final Provider<ClientParamsInterceptor> accountProvider;

  /**
   * Each provider is stored as given with no null check, so a null provider only fails later when
   * get dereferences it.
   */
  public SplashViewModel_Factory(Provider<LaunchApi> launchApiProvider,
      Provider<Context> contextProvider, Provider<VideoEditorPrefs> thirdPartyProvider,
      Provider<DevicePreferences> configProvider,
      Provider<SplashAdvertisementStore> preferencesProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<ClientParamsInterceptor> accountProvider) {
    this.launchApiProvider = launchApiProvider;
    this.contextProvider = contextProvider;
    this.thirdPartyProvider = thirdPartyProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.accountProvider = accountProvider;
  }

  public static SplashViewModel_Factory create(Provider<LaunchApi> launchApiProvider,
      Provider<Context> contextProvider, Provider<VideoEditorPrefs> thirdPartyProvider,
      Provider<DevicePreferences> configProvider,
      Provider<SplashAdvertisementStore> preferencesProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<ClientParamsInterceptor> accountProvider) {
    return new SplashViewModel_Factory(launchApiProvider, contextProvider, thirdPartyProvider, configProvider, preferencesProvider, premiumManagerProvider, accountProvider);
  }

  /**
   * Arguments map positionally onto the SplashViewModel constructor; keep both lists in the same
   * order when adding a dependency.
   */
  public static SplashViewModel newInstance(SplashState initialState, LaunchApi launchApi,
      Context context, VideoEditorPrefs thirdParty, DevicePreferences config,
      SplashAdvertisementStore preferences, PremiumManager premiumManager,
      ClientParamsInterceptor account) {
    return new SplashViewModel(initialState, launchApi, context, thirdParty, config, preferences, premiumManager, account);
  }

  /**
   * Resolves all seven providers in constructor parameter order, so every call performs fresh
   * lookups for the new view model.
   */
  public SplashViewModel get(SplashState initialState) {
    return newInstance(initialState, launchApiProvider.get(), contextProvider.get(), thirdPartyProvider.get(), configProvider.get(), preferencesProvider.get(), premiumManagerProvider.get(), accountProvider.get());
  }
}
