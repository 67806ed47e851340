/*
 * Supplies a FeedbackApi by passing the Retrofit from retrofitProvider to
 * ApiModule.createFeedbackApi. The factory keeps no result, so every get call reads the provider
 * again and calls the module again.
 */
package app.di2;

import com.fendevan.common.component.api.FeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class FeedbackApiFactory implements Factory<FeedbackApi> {
  private final ApiModule apiModule;

  private final Provider<Retrofit> retrofitProvider;

  private FeedbackApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackApi get() {
    return provideFeedbackApi(apiModule, retrofitProvider.get());
  }

  public static FeedbackApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new FeedbackApiFactory(apiModule, retrofitProvider);
  }

  public static FeedbackApi provideFeedbackApi(ApiModule instance, Retrofit retrofit) {
    // A null from createFeedbackApi raises a NullPointerException, so a null is never injected.
    return Preconditions.checkNotNullFromProvides(instance.createFeedbackApi(retrofit));
  }
}
