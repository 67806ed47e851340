/*
 * Dagger factory that builds an AIApi from a Retrofit instance through
 * AINetworkModule.provideAIApi, fetching the Retrofit from its provider on every get() call.
 */
package app.ai.injection;

import com.fendevan.ai.component.api.AIApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AIApiFactory implements Factory<AIApi> {
  private final AINetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private AIApiFactory(AINetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AIApi get() {
    return provideAIApi(module, retrofitProvider.get());
  }

  public static AIApiFactory create(AINetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new AIApiFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance; a null from the module throws NullPointerException instead
   * of being returned.
   */
  public static AIApi provideAIApi(AINetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAIApi(retrofit));
  }
}
