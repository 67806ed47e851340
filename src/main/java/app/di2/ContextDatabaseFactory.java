/*
 * Supplies an EventTracker that ProvidersModule.provideStorage builds from the Context given by
 * contextProvider. get repeats both steps on every call, because nothing is stored here.
 */
package app.di2;

import android.content.Context;

import app.tracking.EventTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextDatabaseFactory implements Factory<EventTracker> {
  private final ProvidersModule providersModule;

  private final Provider<Context> contextProvider;

  private ContextDatabaseFactory(ProvidersModule providersModule,
      Provider<Context> contextProvider) {
    this.providersModule = providersModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventTracker get() {
    return provideDatabase(providersModule, contextProvider.get());
  }

  public static ContextDatabaseFactory create(ProvidersModule providersModule,
      Provider<Context> contextProvider) {
    return new ContextDatabaseFactory(providersModule, contextProvider);
  }

  public static EventTracker provideDatabase(ProvidersModule instance, Context context) {
    // The module method provideStorage is what produces the EventTracker here. A null from it
    // raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStorage(context));
  }
}
