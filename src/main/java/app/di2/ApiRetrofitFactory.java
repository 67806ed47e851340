/*
 * Supplies a Retrofit built by ApiModule.createVnflowRetrofit from a Gson, an OkHttpClient and an
 * ApiUrlProvider. get reads one value from each of the three providers and hands them to the
 * static provideVnflowRetrofit, which callers that already hold the arguments can also use.
 * Nothing is cached here, so each get call asks the providers again and calls the module again.
 */
package app.di2;

import com.fendevan.common.component.api.ApiUrlProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule apiModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiUrlProvider> commonParamsProvider;

  private ApiRetrofitFactory(ApiModule apiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiUrlProvider> commonParamsProvider) {
    this.apiModule = apiModule;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.commonParamsProvider = commonParamsProvider;
  }

  @Override
  public Retrofit get() {
    return provideVnflowRetrofit(apiModule, gsonProvider.get(), okHttpClientProvider.get(), commonParamsProvider.get());
  }

  public static ApiRetrofitFactory create(ApiModule apiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiUrlProvider> commonParamsProvider) {
    return new ApiRetrofitFactory(apiModule, gsonProvider, okHttpClientProvider, commonParamsProvider);
  }

  public static Retrofit provideVnflowRetrofit(ApiModule instance, Gson gson, OkHttpClient okHttpClient,
      ApiUrlProvider commonParams) {
    // A null from createVnflowRetrofit raises a NullPointerException here, so a null Retrofit is
    // never passed on.
    return Preconditions.checkNotNullFromProvides(instance.createVnflowRetrofit(gson, okHttpClient, commonParams));
  }
}
