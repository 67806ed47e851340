/*
 * Supplies a CloudApi built by ApiModule.provideCloudApi from a Gson, an OkHttpClient and an
 * ApiHostConfig taken from the three providers. No result is kept, so every get() returns whatever
 * a fresh module call produces.
 */
package app.di5;

import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.component.api.CloudApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings("nullness")
public final class CloudApiFactory implements Factory<CloudApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiHostConfig> apiConfigProvider;

  public CloudApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public CloudApi get() {
    // The three providers are read in argument order on each call and never in the constructor, so
    // their own scope decides whether instances are reused.
    return provideCloudApi(module, gsonProvider.get(), okHttpClientProvider.get(), apiConfigProvider.get());
  }

  public static CloudApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    return new CloudApiFactory(module, gsonProvider, okHttpClientProvider, apiConfigProvider);
  }

  /**
   * Static form for callers that already hold the values; a null from the module becomes a
   * NullPointerException.
   */
  public static CloudApi provideCloudApi(ApiModule instance, Gson gson, OkHttpClient okHttpClient,
      ApiHostConfig apiConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudApi(gson, okHttpClient, apiConfig));
  }
}
