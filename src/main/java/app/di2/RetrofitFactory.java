/*
 * Supplies a Retrofit built by UserApiModule.createUserRetrofit from a Gson, an OkHttpClient and
 * an ApiUrlProvider. It is the only Retrofit factory here that goes through UserApiModule rather
 * than ApiModule. get reads the three providers and hands them to the static provideRetrofit.
 * Nothing is cached, so each call builds anew.
 */
package app.di2;

import com.fendevan.common.component.api.ApiUrlProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final UserApiModule userApiModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiUrlProvider> commonParamsProvider;

  private RetrofitFactory(UserApiModule userApiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiUrlProvider> commonParamsProvider) {
    this.userApiModule = userApiModule;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.commonParamsProvider = commonParamsProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(userApiModule, gsonProvider.get(), okHttpClientProvider.get(), commonParamsProvider.get());
  }

  public static RetrofitFactory create(UserApiModule userApiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiUrlProvider> commonParamsProvider) {
    return new RetrofitFactory(userApiModule, gsonProvider, okHttpClientProvider, commonParamsProvider);
  }

  public static Retrofit provideRetrofit(UserApiModule instance, Gson gson, OkHttpClient okHttpClient,
      ApiUrlProvider commonParams) {
    // A null from createUserRetrofit raises a NullPointerException rather than being passed on.
    return Preconditions.checkNotNullFromProvides(instance.createUserRetrofit(gson, okHttpClient, commonParams));
  }
}
