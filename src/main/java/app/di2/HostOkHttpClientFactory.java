/*
 * Supplies an OkHttpClient that ApiModule.createStreamingClient builds from a base OkHttpClient
 * and a CookieInterceptor. get reads both providers on every call and keeps nothing, so the module
 * builds a fresh client each time.
 */
package app.di2;

import app.cookie.CookieInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class HostOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule apiModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the CookieInterceptor that is passed as the second argument to createStreamingClient.
   */
  private final Provider<CookieInterceptor> hostProvider;

  private HostOkHttpClientFactory(ApiModule apiModule, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CookieInterceptor> hostProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(apiModule, okHttpClientProvider.get(), hostProvider.get());
  }

  public static HostOkHttpClientFactory create(ApiModule apiModule,
      Provider<OkHttpClient> okHttpClientProvider, Provider<CookieInterceptor> hostProvider) {
    return new HostOkHttpClientFactory(apiModule, okHttpClientProvider, hostProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance, OkHttpClient okHttpClient,
      CookieInterceptor host) {
    // A null from createStreamingClient raises a NullPointerException, so a null client is never
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.createStreamingClient(okHttpClient, host));
  }
}
