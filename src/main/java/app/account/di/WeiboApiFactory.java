/*
 * Supplies WeiboApi through Dagger: get() takes a Gson and an OkHttpClient from the stored
 * providers and calls ApiModule.provideWeiboApi with them. The static provideWeiboApi lets code
 * that already holds both objects get the API without a factory instance.
 */
package app.account.di;

import com.fendevan.account.repositor.WeiboApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class WeiboApiFactory implements Factory<WeiboApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public WeiboApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WeiboApi get() {
    return provideWeiboApi(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static WeiboApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new WeiboApiFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static WeiboApi provideWeiboApi(ApiModule instance, Gson gson, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWeiboApi(gson, okHttpClient));
  }
}
