/*
 * Dagger factory that builds ApiUrlProvider objects in two steps: construct with a Context, then
 * set the environment and hostConfig fields through ApiUrlProviderInjector. Each get() call makes
 * a new instance and reads all three providers afresh.
 */
package com.fendevan.common.component.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.preference.DebugPreference;
import app.preference.DevicePreference;

public final class ApiUrlProviderFactory implements Factory<ApiUrlProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<DebugPreference> environmentProvider;

  private final Provider<DevicePreference> hostConfigProvider;

  private ApiUrlProviderFactory(Provider<Context> contextProvider,
      Provider<DebugPreference> environmentProvider, Provider<DevicePreference> hostConfigProvider) {
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
    this.hostConfigProvider = hostConfigProvider;
  }

  public static ApiUrlProviderFactory create(Provider<Context> contextProvider,
      Provider<DebugPreference> environmentProvider, Provider<DevicePreference> hostConfigProvider) {
    return new ApiUrlProviderFactory(contextProvider, environmentProvider, hostConfigProvider);
  }

  /**
   * Runs only the constructor, so the returned instance has null environment and hostConfig until
   * they are injected.
   */
  public static ApiUrlProvider newInstance(Context context) {
    return new ApiUrlProvider(context);
  }

  @Override
  public ApiUrlProvider get() {
    ApiUrlProvider instance = newInstance(contextProvider.get());
    // Injection has to happen before the instance is returned, because every URL method reads
    // environment.
    ApiUrlProviderInjector.injectEnvironment(instance, environmentProvider.get());
    ApiUrlProviderInjector.injectHostConfig(instance, hostConfigProvider.get());
    return instance;
  }
}
