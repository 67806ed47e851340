/*
 * Supplies a FontApi by joining a stored FlowApiModule with a Retrofit provider: get() fetches a
 * Retrofit and the static proxy calls provideFontApi on the module with it.
 */
package app.materials.di;

import com.fendevan.flowmaterial.api.FontApi;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class FontApiFactory implements Factory<FontApi> {
  private final FlowApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both arguments are stored as given with no null check, and the provider is not read until
   * get() runs.
   */
  public FontApiFactory(FlowApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FontApi get() {
    return proxyProvideFontApi(module, retrofitProvider.get());
  }

  public static FontApiFactory create(FlowApiModule module, Provider<Retrofit> retrofitProvider) {
    return new FontApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link FlowApiModule#provideFontApi(Retrofit)} and rejects a null result. */
  public static FontApi proxyProvideFontApi(FlowApiModule instance, Retrofit retrofit) {
    return Preconditions.f(instance.provideFontApi(retrofit));
  }
}
