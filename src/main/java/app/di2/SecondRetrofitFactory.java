/*
 * Supplies a Retrofit built by ApiModule.createMainRetrofit from a Gson, an OkHttpClient and an
 * ApiUrlProvider. get reads one value from each provider and hands them to the static
 * provideMainRetrofit, which callers holding the arguments can also use. No result is kept, so
 * each get call asks all three providers and the module again.
 */
package app.di2;

import com.fendevan.common.component.api.ApiUrlProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class SecondRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule apiModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiUrlProvider> commonParamsProvider;

  private SecondRetrofitFactory(ApiModule apiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiUrlProvider> commonParamsProvider) {
    this.apiModule = apiModule;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.commonParamsProvider = commonParamsProvider;
  }

  @Override
  public Retrofit get() {
    return provideMainRetrofit(apiModule, gsonProvider.get(), okHttpClientProvider.get(), commonParamsProvider.get());
  }

  public static SecondRetrofitFactory create(ApiModule apiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiUrlProvider> commonParamsProvider) {
    return new SecondRetrofitFactory(apiModule, gsonProvider, okHttpClientProvider, commonParamsProvider);
  }

  public static Retrofit provideMainRetrofit(ApiModule instance, Gson gson, OkHttpClient okHttpClient,
      ApiUrlProvider commonParams) {
    // A null from createMainRetrofit raises a NullPointerException, so a null Retrofit is never
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.createMainRetrofit(gson, okHttpClient, commonParams));
  }
}
