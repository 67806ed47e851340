/*
 * Supplies a FlowMaterialsApi from a FlowApiModule and a Retrofit provider: get() fetches a
 * Retrofit and passes it, with the stored module, to the static proxy, which calls
 * provideFlowMaterialsApi on that module.
 */
package app.materials.di;

import com.fendevan.flowmaterial.api.FlowMaterialsApi;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class FlowMaterialsApiFactory implements Factory<FlowMaterialsApi> {
  private final FlowApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FlowMaterialsApiFactory(FlowApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit provider is read on each call, and no API object is kept, so repeated calls
   * repeat the module call.
   */
  @Override
  public FlowMaterialsApi get() {
    return proxyProvideFlowMaterialsApi(module, retrofitProvider.get());
  }

  public static FlowMaterialsApiFactory create(FlowApiModule module, Provider<Retrofit> retrofitProvider) {
    return new FlowMaterialsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link FlowApiModule#provideFlowMaterialsApi(Retrofit)} and rejects a null result. */
  public static FlowMaterialsApi proxyProvideFlowMaterialsApi(FlowApiModule instance, Retrofit retrofit) {
    return Preconditions.f(instance.provideFlowMaterialsApi(retrofit));
  }
}
