/*
 * Supplies an AnalyticsTracker by passing the Context from its provider to
 * AppModule.provideAnalyticsTracker on every get(), with no caching of its own.
 */
package app.di5;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.analytics.AnalyticsTracker;

@SuppressWarnings("nullness")
public final class AppStoreFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAppStore(module, contextProvider.get());
  }

  public static AppStoreFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppStoreFactory(module, contextProvider);
  }

  /**
   * Static entry point that skips the provider lookup; a null from the module raises
   * NullPointerException instead of reaching the caller.
   */
  public static AnalyticsTracker provideAppStore(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker(context));
  }
}
