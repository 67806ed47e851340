/*
 * Supplies an UploadApi that ApiModule.createUploadApi builds straight from a Gson, an
 * OkHttpClient and an ApiUrlProvider, rather than from a Retrofit binding as the other API
 * factories here do. get reads the three providers and passes them on. Nothing is cached, so each
 * call builds a new UploadApi.
 */
package app.di2;

import com.fendevan.common.component.api.ApiUrlProvider;
import com.fendevan.common.component.api.UploadApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class UploadApiFactory implements Factory<UploadApi> {
  private final ApiModule apiModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiUrlProvider> commonParamsProvider;

  private UploadApiFactory(ApiModule apiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiUrlProvider> commonParamsProvider) {
    this.apiModule = apiModule;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.commonParamsProvider = commonParamsProvider;
  }

  @Override
  public UploadApi get() {
    return provideUploadApi(apiModule, gsonProvider.get(), okHttpClientProvider.get(), commonParamsProvider.get());
  }

  public static UploadApiFactory create(ApiModule apiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiUrlProvider> commonParamsProvider) {
    return new UploadApiFactory(apiModule, gsonProvider, okHttpClientProvider, commonParamsProvider);
  }

  public static UploadApi provideUploadApi(ApiModule instance, Gson gson, OkHttpClient okHttpClient,
      ApiUrlProvider commonParams) {
    // A null from createUploadApi raises a NullPointerException rather than being passed on.
    return Preconditions.checkNotNullFromProvides(instance.createUploadApi(gson, okHttpClient, commonParams));
  }
}
