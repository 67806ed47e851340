/*
 * Supplies TiktokApi through Dagger by pulling a Gson and an OkHttpClient from their providers and
 * passing both to ApiModule.provideTiktokApi. create() wires the factory from a module and two
 * providers. A null from the module method is rejected with NullPointerException through
 * checkNotNullFromProvides.
 */
package app.account.di;

import com.fendevan.account.repositor.TiktokApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class TiktokApiFactory implements Factory<TiktokApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public TiktokApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TiktokApi get() {
    // Each call reads both providers again and keeps nothing, so any reuse depends on how those
    // providers are scoped.
    return provideTiktokApi(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static TiktokApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new TiktokApiFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static TiktokApi provideTiktokApi(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideTiktokApi(gson, okHttpClient));
  }
}
