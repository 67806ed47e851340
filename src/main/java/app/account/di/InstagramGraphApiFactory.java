/*
 * Supplies InstagramGraphApi through Dagger: get() fetches a Gson and an OkHttpClient from the
 * stored providers and passes them to ApiModule.provideInstagramGraphApi. The static
 * provideInstagramGraphApi holds the actual call, so the instance path and direct static callers
 * share the same null check.
 */
package app.account.di;

import com.fendevan.account.repositor.InstagramGraphApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class InstagramGraphApiFactory implements Factory<InstagramGraphApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public InstagramGraphApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InstagramGraphApi get() {
    // The providers are queried on every get(), and this factory keeps no instance between calls.
    return provideInstagramGraphApi(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static InstagramGraphApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new InstagramGraphApiFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static InstagramGraphApi provideInstagramGraphApi(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstagramGraphApi(gson, okHttpClient));
  }
}
