/*
 * Dagger factory that supplies a TemplateNativeAdLoader. get fetches a Context and an AdsManager
 * from their two providers and passes both, with the stored TemplateDatabaseModule, to the static
 * provideTemplateStorage, which calls the module's provideTemplateAdsRepository.
 */
package app.template.di2;

import android.content.Context;

import ads2.AdsManager;

import app.ads.template.TemplateNativeAdLoader;

public final class TemplateStorageFactory implements dagger.internal.Factory<TemplateNativeAdLoader> {
  private final TemplateDatabaseModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<AdsManager> configProvider;

  private TemplateStorageFactory(TemplateDatabaseModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<AdsManager> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static TemplateStorageFactory create(TemplateDatabaseModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<AdsManager> configProvider) {
    return new TemplateStorageFactory(module, contextProvider, configProvider);
  }

  public static TemplateNativeAdLoader provideTemplateStorage(TemplateDatabaseModule instance,
      Context context, AdsManager config) {
    // A null result from the module throws here before it reaches any dependent.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTemplateAdsRepository(context, config));
  }

  @Override
  public TemplateNativeAdLoader get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // AdsManager provider on every call, and nothing is cached between calls.
    return provideTemplateStorage(module, contextProvider.get(), configProvider.get());
  }
}
