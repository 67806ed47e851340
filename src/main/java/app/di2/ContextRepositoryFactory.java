/*
 * Supplies a CreditNavigator that ProvidersModule.provideLogger builds from the Context given by
 * contextProvider. get repeats both steps on every call, because nothing is stored here.
 */
package app.di2;

import android.content.Context;

import app.billing.CreditNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextRepositoryFactory implements Factory<CreditNavigator> {
  private final ProvidersModule providersModule;

  private final Provider<Context> contextProvider;

  private ContextRepositoryFactory(ProvidersModule providersModule,
      Provider<Context> contextProvider) {
    this.providersModule = providersModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreditNavigator get() {
    return provideRepository(providersModule, contextProvider.get());
  }

  public static ContextRepositoryFactory create(ProvidersModule providersModule,
      Provider<Context> contextProvider) {
    return new ContextRepositoryFactory(providersModule, contextProvider);
  }

  public static CreditNavigator provideRepository(ProvidersModule instance, Context context) {
    // The module method provideLogger is what produces the CreditNavigator here. A null from it
    // raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLogger(context));
  }
}
