/*
 * Supplies a Retrofit from ApiModule.provideTunnelRetrofit, passing it the Gson, OkHttpClient and
 * ApiHostConfig from its providers. It shares its inputs with PrimaryRetrofitFactory and differs
 * only in the module method it calls. No Retrofit is cached, so each get() invokes the module
 * again.
 */
package app.di5;

import com.fendevan.common.component.api.ApiHostConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class SecondaryRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiHostConfig> apiConfigProvider;

  public SecondaryRetrofitFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public Retrofit get() {
    // Provider lookups happen here, per request, which keeps the constructor free of any network
    // setup.
    return provideSecondaryRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), apiConfigProvider.get());
  }

  public static SecondaryRetrofitFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    return new SecondaryRetrofitFactory(module, gsonProvider, okHttpClientProvider, apiConfigProvider);
  }

  /**
   * checkNotNullFromProvides rejects a null module result with a NullPointerException instead of
   * passing it on.
   */
  public static Retrofit provideSecondaryRetrofit(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient, ApiHostConfig apiConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideTunnelRetrofit(gson, okHttpClient, apiConfig));
  }
}
