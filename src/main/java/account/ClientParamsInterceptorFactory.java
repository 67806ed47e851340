/*
 * A dependency-injection factory that builds a ClientParamsInterceptor from six providers. The
 * constructor and create only store the providers. get pulls one value from each provider and
 * passes them to newInstance in constructor order, so each call yields a new interceptor that
 * registers its own preference listeners.
 */
package account;

import android.content.Context;

import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.utils.DeviceInfo;
import com.fendevan.common.utils.ReleaseChannelPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientParamsInterceptorFactory implements Factory<ClientParamsInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Supplies the session preferences that the constructor receives as posPrivateSession.
   */
  private final Provider<DevicePreferences> userPrefsProvider;

  private final Provider<DebugPreferences> localePrefsProvider;

  private final Provider<ApiHostConfig> apiConfigProvider;

  /**
   * Supplies the release channel preferences, which the constructor reads once for the channel
   * parameter.
   */
  private final Provider<ReleaseChannelPrefs> appInfoProvider;

  public ClientParamsInterceptorFactory(
      Provider<Context> contextProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DevicePreferences> userPrefsProvider,
      Provider<DebugPreferences> localePrefsProvider,
      Provider<ApiHostConfig> apiConfigProvider,
      Provider<ReleaseChannelPrefs> appInfoProvider) {
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.localePrefsProvider = localePrefsProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ClientParamsInterceptor get() {
    return newInstance(
        contextProvider.get(),
        deviceInfoProvider.get(),
        userPrefsProvider.get(),
        localePrefsProvider.get(),
        apiConfigProvider.get(),
        appInfoProvider.get());
  }

  public static ClientParamsInterceptorFactory create(
      Provider<Context> contextProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DevicePreferences> userPrefsProvider,
      Provider<DebugPreferences> localePrefsProvider,
      Provider<ApiHostConfig> apiConfigProvider,
      Provider<ReleaseChannelPrefs> appInfoProvider) {
    return new ClientParamsInterceptorFactory(
        contextProvider,
        deviceInfoProvider,
        userPrefsProvider,
        localePrefsProvider,
        apiConfigProvider,
        appInfoProvider);
  }

  /**
   * Public route to the package-private constructor, for callers outside this package.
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
