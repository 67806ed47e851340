/*
 * Supplies a FlowMediaApi by handing the Retrofit from its provider to
 * ApiModule.provideFlowMediaApi. Which Retrofit binding arrives depends on how the graph wires
 * this provider; the factory itself caches nothing.
 */
package app.di5;

import com.fendevan.common.component.api.flow.FlowMediaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class FlowMediaApiFactory implements Factory<FlowMediaApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FlowMediaApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FlowMediaApi get() {
    // The Retrofit is resolved per call, not at construction.
    return provideFlowMediaApi(module, retrofitProvider.get());
  }

  public static FlowMediaApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new FlowMediaApiFactory(module, retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if provideFlowMediaApi returns null.
   */
  public static FlowMediaApi provideFlowMediaApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlowMediaApi(retrofit));
  }
}
