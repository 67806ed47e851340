/*
 * Supplies BaiduMapApi through Dagger: each get() pulls a Gson and an OkHttpClient from their
 * providers and hands both to ApiModule.provideBaiduMapApi. The result passes through
 * Preconditions.checkNotNullFromProvides, so a null from the module method raises
 * NullPointerException instead of being injected.
 */
package app.account.di;

import com.fendevan.account.repositor.BaiduMapApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class BaiduMapApiFactory implements Factory<BaiduMapApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public BaiduMapApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BaiduMapApi get() {
    // Both providers are consulted on every call and the result is not kept, so any reuse of
    // instances depends on the providers.
    return provideBaiduMapApi(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static BaiduMapApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new BaiduMapApiFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static BaiduMapApi provideBaiduMapApi(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaiduMapApi(gson, okHttpClient));
  }
}
