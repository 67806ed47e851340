/*
 * Supplies a FlowLanreZoApi by pairing a FlowApiModule with a Retrofit provider: get() fetches a
 * Retrofit and hands both to the static proxy, which calls provideFlowLanreZoApi on that module.
 */
package app.materials.di;

import com.fendevan.flowmaterial.api.FlowLanreZoApi;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class FlowLanreZoApiFactory implements Factory<FlowLanreZoApi> {
  /**
   * The module is the object passed to the constructor, not a static INSTANCE as in the database
   * factories, so that object decides what the API is built from.
   */
  private final FlowApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FlowLanreZoApiFactory(FlowApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FlowLanreZoApi get() {
    // A Retrofit is requested from the provider on every call, and nothing is cached here.
    return proxyProvideFlowLanreZoApi(module, retrofitProvider.get());
  }

  public static FlowLanreZoApiFactory create(FlowApiModule module, Provider<Retrofit> retrofitProvider) {
    return new FlowLanreZoApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link FlowApiModule#provideFlowLanreZoApi(Retrofit)} and rejects a null result. */
  public static FlowLanreZoApi proxyProvideFlowLanreZoApi(FlowApiModule instance, Retrofit retrofit) {
    return Preconditions.f(instance.provideFlowLanreZoApi(retrofit));
  }
}
