/*
 * Supplies an AIWriteApi by passing the Retrofit from retrofitProvider to
 * ApiModule.createAIWriteApi. The factory keeps no result, so every get call reads the provider
 * again and calls the module again.
 */
package app.di2;

import com.fendevan.common.component.api.AIWriteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class AIWriteApiFactory implements Factory<AIWriteApi> {
  private final ApiModule apiModule;

  private final Provider<Retrofit> retrofitProvider;

  private AIWriteApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AIWriteApi get() {
    return provideAIWriteApi(apiModule, retrofitProvider.get());
  }

  public static AIWriteApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new AIWriteApiFactory(apiModule, retrofitProvider);
  }

  public static AIWriteApi provideAIWriteApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if createAIWriteApi returns null, so
    // a null is never injected.
    return Preconditions.checkNotNullFromProvides(instance.createAIWriteApi(retrofit));
  }
}
