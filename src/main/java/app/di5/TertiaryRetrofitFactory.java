/*
 * Supplies a Retrofit through FlowUserRetrofitModule.provideFlowUserRetrofit, rather than through
 * ApiModule as the other Retrofit factories here do, using a Gson, an OkHttpClient and an
 * ApiHostConfig from its providers. Every get() calls the module afresh and keeps nothing.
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
public final class TertiaryRetrofitFactory implements Factory<Retrofit> {
  /**
   * Module instance given at creation; its provideFlowUserRetrofit produces each result.
   */
  private final FlowUserRetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiHostConfig> apiConfigProvider;

  public TertiaryRetrofitFactory(FlowUserRetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read only here, so constructing the factory does nothing beyond storing
    // references.
    return provideTertiaryRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), apiConfigProvider.get());
  }

  public static TertiaryRetrofitFactory create(FlowUserRetrofitModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiHostConfig> apiConfigProvider) {
    return new TertiaryRetrofitFactory(module, gsonProvider, okHttpClientProvider, apiConfigProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides if the module returns null.
   */
  public static Retrofit provideTertiaryRetrofit(FlowUserRetrofitModule instance, Gson gson,
      OkHttpClient okHttpClient, ApiHostConfig apiConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlowUserRetrofit(gson, okHttpClient, apiConfig));
  }
}
