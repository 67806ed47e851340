/*
 * Supplies a FlowMediaApi by passing the Retrofit from retrofitProvider to
 * ApiModule.createFlowMediaApi. The factory keeps no result, so every get call reads the provider
 * again and calls the module again.
 */
package app.di2;

import com.fendevan.common.component.api.flow.FlowMediaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class FlowMediaApiFactory implements Factory<FlowMediaApi> {
  private final ApiModule apiModule;

  private final Provider<Retrofit> retrofitProvider;

  private FlowMediaApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FlowMediaApi get() {
    return provideFlowMediaApi(apiModule, retrofitProvider.get());
  }

  public static FlowMediaApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new FlowMediaApiFactory(apiModule, retrofitProvider);
  }

  public static FlowMediaApi provideFlowMediaApi(ApiModule instance, Retrofit retrofit) {
    // A null from createFlowMediaApi raises a NullPointerException, so a null FlowMediaApi is
    // never injected.
    return Preconditions.checkNotNullFromProvides(instance.createFlowMediaApi(retrofit));
  }
}
