/*
 * Supplies an OkHttpClient that ApiModule.createPooledClient builds from the OkHttpClient given by
 * okHttpClientProvider. Nothing is cached, so each get call asks the provider and the module
 * again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class LoggingOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule apiModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private LoggingOkHttpClientFactory(ApiModule apiModule, Provider<OkHttpClient> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(apiModule, okHttpClientProvider.get());
  }

  public static LoggingOkHttpClientFactory create(ApiModule apiModule,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new LoggingOkHttpClientFactory(apiModule, okHttpClientProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance, OkHttpClient okHttpClient) {
    // Throws a NullPointerException if createPooledClient returns null.
    return Preconditions.checkNotNullFromProvides(instance.createPooledClient(okHttpClient));
  }
}
