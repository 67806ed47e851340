/*
 * Supplies WxApi through Dagger by passing a Gson and an OkHttpClient from their providers to
 * ApiModule.provideWxApiService. A null module result is rejected with NullPointerException.
 */
package app.account.di;

import com.fendevan.account.repositor.WxApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class WxApiFactory implements Factory<WxApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public WxApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WxApi get() {
    return provideWxApi(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static WxApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new WxApiFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static WxApi provideWxApi(ApiModule instance, Gson gson, OkHttpClient okHttpClient) {
    // The static method is named provideWxApi, but the module method it calls is
    // provideWxApiService, so a search by one name will not find the other.
    return Preconditions.checkNotNullFromProvides(instance.provideWxApiService(gson, okHttpClient));
  }
}
