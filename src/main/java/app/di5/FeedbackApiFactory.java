/*
 * Supplies a FeedbackApi: on each get() it reads a Gson, an OkHttpClient and an ApiHostConfig from
 * its providers and hands them to ApiModule.provideFeedbackApi. It holds only the module and the
 * providers, so it stores no FeedbackApi between calls.
 */
package app.di5;

import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.component.api.FeedbackApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings("nullness")
public final class FeedbackApiFactory implements Factory<FeedbackApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiHostConfig> apiConfigProvider;

  public FeedbackApiFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public FeedbackApi get() {
    // Resolving the providers here rather than in the constructor defers building the client until
    // a FeedbackApi is actually requested.
    return provideFeedbackApi(module, gsonProvider.get(), okHttpClientProvider.get(), apiConfigProvider.get());
  }

  public static FeedbackApiFactory create(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHostConfig> apiConfigProvider) {
    return new FeedbackApiFactory(module, gsonProvider, okHttpClientProvider, apiConfigProvider);
  }

  public static FeedbackApi provideFeedbackApi(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient, ApiHostConfig apiConfig) {
    // Wraps the module result in checkNotNullFromProvides, which throws NullPointerException
    // rather than return null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackApi(gson, okHttpClient, apiConfig));
  }
}
