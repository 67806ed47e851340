/*
 * Supplies an UploadApi from ApiModule.provideUploadApi, feeding it the Gson, OkHttpClient and
 * ApiHostConfig resolved from its providers on each get(). Nothing is stored between calls, so
 * reuse of an UploadApi depends on the module or an enclosing scope.
 */
package app.di5;

import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.component.api.UploadApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings("nullness")
public final class UploadApiFactory implements Factory<UploadApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiHostConfig> apiConfigProvider;

  public UploadApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public UploadApi get() {
    // Each provider's get() runs once per call here, in parameter order, gson first.
    return provideUploadApi(module, gsonProvider.get(), okHttpClientProvider.get(), apiConfigProvider.get());
  }

  public static UploadApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    return new UploadApiFactory(module, gsonProvider, okHttpClientProvider, apiConfigProvider);
  }

  /**
   * Lets a caller with resolved values skip the providers; a null return from the module throws
   * NullPointerException.
   */
  public static UploadApi provideUploadApi(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient, ApiHostConfig apiConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadApi(gson, okHttpClient, apiConfig));
  }
}
