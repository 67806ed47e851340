package com.fendevan.credit.ad;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.launch.SplashAdRepository;

import app.preference.DevicePreference;

/**
 * Each get() reads all three providers again and builds a new AdLoader, so no instance is kept
 * here.
 */
public final class AdFactory implements Factory<AdLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<DevicePreference> serviceProvider;

  private final Provider<SplashAdRepository> configProvider;

  private AdFactory(
      Provider<Context> contextProvider,
      Provider<DevicePreference> serviceProvider,
      Provider<SplashAdRepository> configProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AdLoader get() {
    return newInstance(contextProvider.get(), serviceProvider.get(), configProvider.get());
  }

  public static AdFactory create(
      Provider<Context> contextProvider,
      Provider<DevicePreference> serviceProvider,
      Provider<SplashAdRepository> configProvider) {
    return new AdFactory(contextProvider, serviceProvider, configProvider);
  }

  /**
   * Builds from dependencies the caller already has, without touching the providers.
   */
  public static AdLoader newInstance(Context context, DevicePreference service,
      SplashAdRepository config) {
    return new AdLoader(context, service, config);
  }
}
