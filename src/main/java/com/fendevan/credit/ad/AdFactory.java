/*
 * Builds AdLoader objects for dependency injection. get pulls a Context, DevicePreferences and
 * SplashAdvertisementStore from the three providers held since create, then hands them to
 * newInstance, which calls the AdLoader constructor.
 */
package com.fendevan.credit.ad;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.splash.SplashAdvertisementStore;

import app.prefs.DevicePreferences;

public final class AdFactory implements Factory<AdLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<DevicePreferences> serviceProvider;

  private final Provider<SplashAdvertisementStore> configProvider;

  private AdFactory(
      Provider<Context> contextProvider,
      Provider<DevicePreferences> serviceProvider,
      Provider<SplashAdvertisementStore> configProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  /**
   * Each provider is asked afresh on every call, so whether loaders share these objects depends on
   * how those providers are scoped.
   */
  @Override
  public AdLoader get() {
    return newInstance(contextProvider.get(), serviceProvider.get(), configProvider.get());
  }

  public static AdFactory create(
      Provider<Context> contextProvider,
      Provider<DevicePreferences> serviceProvider,
      Provider<SplashAdvertisementStore> configProvider) {
    return new AdFactory(contextProvider, serviceProvider, configProvider);
  }

  /**
   * Lets callers build a loader from ready values without going through providers.
   */
  public static AdLoader newInstance(Context context, DevicePreferences service,
      SplashAdvertisementStore config) {
    return new AdLoader(context, service, config);
  }
}
