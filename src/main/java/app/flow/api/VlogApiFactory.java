/*
 * Supplies VlogApi instances to Dagger. The constructor only stores the module and three
 * providers; nothing is resolved until get(). Each get() pulls a fresh Gson, OkHttpClient and
 * ApiHostConfig from the providers and passes them through proxyVlogApi to
 * ApiModule.provideVlogApi.
 */
package app.flow.api;

import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.flow.component.api.VlogApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds a VlogApi by handing the Gson, OkHttpClient client and host config to ApiModule.provideVlogApi.
 */
public final class VlogApiFactory implements Factory<VlogApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiHostConfig> commonApiProvider;

  public VlogApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> commonApiProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public VlogApi get() {
    // Every call asks all three providers again and calls provideVlogApi again, so any caching is
    // up to the providers and the module.
    return proxyVlogApi(module, gsonProvider.get(), okHttpClientProvider.get(), commonApiProvider.get());
  }

  public static VlogApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> commonApiProvider) {
    return new VlogApiFactory(module, gsonProvider, okHttpClientProvider, commonApiProvider);
  }

  /**
   * Static entry point that skips the providers. Preconditions.checkNotNullFromProvides throws a
   * NullPointerException if provideVlogApi returns null.
   */
  public static VlogApi proxyVlogApi(ApiModule instance, Gson gson, OkHttpClient okHttpClient,
      ApiHostConfig commonApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideVlogApi(gson, okHttpClient, commonApi));
  }
}
