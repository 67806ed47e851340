/*
 * Supplies an AIWriteApi by taking a Gson, an OkHttpClient and an ApiHostConfig from its providers
 * and passing them to ApiModule.provideAIWriteApi. Nothing is cached here, so each get() calls the
 * module again.
 */
package app.di5;

import com.fendevan.common.component.api.AIWriteApi;
import com.fendevan.common.component.api.ApiHostConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings("nullness")
public final class AIWriteApiFactory implements Factory<AIWriteApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiHostConfig> apiConfigProvider;

  public AIWriteApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public AIWriteApi get() {
    // The providers are resolved only when get() runs, so creating the factory does not build the
    // client or the config.
    return provideAIWriteApi(module, gsonProvider.get(), okHttpClientProvider.get(), apiConfigProvider.get());
  }

  public static AIWriteApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    return new AIWriteApiFactory(module, gsonProvider, okHttpClientProvider, apiConfigProvider);
  }

  public static AIWriteApi provideAIWriteApi(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient, ApiHostConfig apiConfig) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // path never yields a null API.
    return Preconditions.checkNotNullFromProvides(instance.provideAIWriteApi(gson, okHttpClient, apiConfig));
  }
}
