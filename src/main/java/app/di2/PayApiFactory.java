/*
 * Supplies PayApi through PayApiModule.createPayApi, which takes Gson, an OkHttpClient and an
 * ApiHostConfig. get reads the three providers and passes them to the static providePayApi. Unlike
 * the API factories here that take ApiModule, this one depends on PayApiModule, and it uses
 * ApiHostConfig rather than ApiUrlProvider.
 */
package app.di2;

import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.component.api.PayApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds PayApi directly from Gson, an OkHttpClient and an ApiHostConfig, without going through a
 * Retrofit binding.
 */
public final class PayApiFactory implements Factory<PayApi> {
  /**
   * Fixed at create time and reused for every get call.
   */
  private final PayApiModule payApiModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Despite the name commonParams, this holds an ApiHostConfig.
   */
  private final Provider<ApiHostConfig> commonParamsProvider;

  private PayApiFactory(PayApiModule payApiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> commonParamsProvider) {
    this.payApiModule = payApiModule;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.commonParamsProvider = commonParamsProvider;
  }

  @Override
  public PayApi get() {
    return providePayApi(payApiModule, gsonProvider.get(), okHttpClientProvider.get(), commonParamsProvider.get());
  }

  public static PayApiFactory create(PayApiModule payApiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> commonParamsProvider) {
    return new PayApiFactory(payApiModule, gsonProvider, okHttpClientProvider, commonParamsProvider);
  }

  public static PayApi providePayApi(PayApiModule instance, Gson gson, OkHttpClient okHttpClient,
      ApiHostConfig commonParams) {
    // Each call has the module build a new PayApi. A null from createPayApi raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createPayApi(gson, okHttpClient, commonParams));
  }
}
