/*
 * Supplies a Retrofit by calling ApiModule.provideVnflowRetrofit with the Gson, OkHttpClient and
 * ApiHostConfig read from its providers. SecondaryRetrofitFactory binds the same inputs but
 * reaches a different module method, provideTunnelRetrofit, so the two results come from separate
 * module code.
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
public final class PrimaryRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiHostConfig> apiConfigProvider;

  public PrimaryRetrofitFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read per call; the OkHttpClient passed in is whichever binding the graph
    // wires to this provider.
    return providePrimaryRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), apiConfigProvider.get());
  }

  public static PrimaryRetrofitFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    return new PrimaryRetrofitFactory(module, gsonProvider, okHttpClientProvider, apiConfigProvider);
  }

  /**
   * A null from provideVnflowRetrofit is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static Retrofit providePrimaryRetrofit(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient, ApiHostConfig apiConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideVnflowRetrofit(gson, okHttpClient, apiConfig));
  }
}
