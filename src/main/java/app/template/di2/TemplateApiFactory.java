package app.template.di2;

import com.fendevan.template.component.repository.TemplateApi;

/**
 * Supplies TemplateApi from TemplateNetworkModule, using the retrofit2.Retrofit instance the provider
 * returns.
 */
public final class TemplateApiFactory implements dagger.internal.Factory<TemplateApi> {
  private final TemplateNetworkModule module;

  private final dagger.internal.Provider<retrofit2.Retrofit> retrofitProvider;

  private TemplateApiFactory(TemplateNetworkModule module, dagger.internal.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static TemplateApiFactory create(TemplateNetworkModule module, dagger.internal.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new TemplateApiFactory(module, retrofitProvider);
  }

  public static TemplateApi provideTemplateApi(TemplateNetworkModule instance, retrofit2.Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTemplateApi(retrofit));
  }

  /**
   * The retrofit2.Retrofit provider is consulted on every call. Nothing is cached here.
   */
  @Override
  public TemplateApi get() {
    return provideTemplateApi(module, retrofitProvider.get());
  }
}
