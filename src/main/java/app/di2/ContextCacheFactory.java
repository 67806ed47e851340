/*
 * Supplies an AnalyticsTracker that ProvidersModule.provideFileManager builds from the Context
 * given by contextProvider. get repeats both steps on every call, because nothing is stored here.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import v4.AnalyticsTracker;

public final class ContextCacheFactory implements Factory<AnalyticsTracker> {
  private final ProvidersModule providersModule;

  private final Provider<Context> contextProvider;

  private ContextCacheFactory(ProvidersModule providersModule,
      Provider<Context> contextProvider) {
    this.providersModule = providersModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideCache(providersModule, contextProvider.get());
  }

  public static ContextCacheFactory create(ProvidersModule providersModule,
      Provider<Context> contextProvider) {
    return new ContextCacheFactory(providersModule, contextProvider);
  }

  public static AnalyticsTracker provideCache(ProvidersModule instance, Context context) {
    // The module method provideFileManager is what produces the AnalyticsTracker here. A null from
    // it raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileManager(context));
  }
}
