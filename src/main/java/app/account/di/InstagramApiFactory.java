/*
 * Supplies InstagramApi through Dagger by taking a Gson and an OkHttpClient from their providers
 * and calling ApiModule.provideInstagramApi with them. get() uses the stored providers, and the
 * static method serves callers that already hold both objects.
 */
package app.account.di;

import com.fendevan.account.repositor.InstagramApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class InstagramApiFactory implements Factory<InstagramApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public InstagramApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InstagramApi get() {
    return provideInstagramApi(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static InstagramApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new InstagramApiFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static InstagramApi provideInstagramApi(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient) {
    // A null return from the module method fails here with NullPointerException, not later at the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideInstagramApi(gson, okHttpClient));
  }
}
