package account;

import android.content.Context;

import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.utils.DeviceInfo;
import com.fendevan.common.utils.ReleaseChannelPrefs;

import dagger.internal.Factory;

import nq.a_2;

/**
 * Each get() builds a new interceptor from the current provider values; nothing is cached here.
 */
public final class ClientParamsInterceptorFactory implements Factory<ClientParamsInterceptor> {
  private final a_2<Context> contextProvider;

  private final a_2<DeviceInfo> deviceInfoProvider;

  private final a_2<DevicePreferences> userPrefsProvider;

  private final a_2<DebugPreferences> localePrefsProvider;

  private final a_2<ApiHostConfig> apiConfigProvider;

  private final a_2<ReleaseChannelPrefs> appInfoProvider;

  public ClientParamsInterceptorFactory(
      a_2<Context> contextProvider,
      a_2<DeviceInfo> deviceInfoProvider,
      a_2<DevicePreferences> userPrefsProvider,
      a_2<DebugPreferences> localePrefsProvider,
      a_2<ApiHostConfig> apiConfigProvider,
      a_2<ReleaseChannelPrefs> appInfoProvider) {
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.localePrefsProvider = localePrefsProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ClientParamsInterceptor get() {
    // Argument order must match the constructor: the fourth provider feeds localePrefs and the
    // sixth releaseChannelPrefs.
    return newInstance(
        contextProvider.get(),
        deviceInfoProvider.get(),
        userPrefsProvider.get(),
        localePrefsProvider.get(),
        apiConfigProvider.get(),
        appInfoProvider.get());
  }

  public static ClientParamsInterceptorFactory create(
      a_2<Context> contextProvider,
      a_2<DeviceInfo> deviceInfoProvider,
      a_2<DevicePreferences> userPrefsProvider,
      a_2<DebugPreferences> localePrefsProvider,
      a_2<ApiHostConfig> apiConfigProvider,
      a_2<ReleaseChannelPrefs> appInfoProvider) {
    return new ClientParamsInterceptorFactory(
        contextProvider,
        deviceInfoProvider,
        userPrefsProvider,
        localePrefsProvider,
        apiConfigProvider,
        appInfoProvider);
  }

  /**
   * Public entry to the package-private constructor for callers outside this package.
   */
  public static ClientParamsInterceptor newInstance(
      Context context,
      DeviceInfo deviceInfo,
      DevicePreferences posPrivateSession,
      DebugPreferences localePrefs,
      ApiHostConfig apiConfig,
      ReleaseChannelPrefs releaseChannelPrefs) {
    return new ClientParamsInterceptor(
        context,
        deviceInfo,
        posPrivateSession,
        localePrefs,
        apiConfig,
        releaseChannelPrefs);
  }
}
