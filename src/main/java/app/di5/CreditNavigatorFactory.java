/*
 * Wraps AppModule.provideCreditNavigator for Dagger. Each get call pulls a Context from the
 * injected provider and passes it, with the module, to the static provideCreditNavigator, which
 * turns a null result into an error.
 */
package app.di5;

import android.content.Context;

import app.billing.CreditNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the billing connector from AppModule.provideCreditNavigator; each get() builds a new one.
 */
public final class CreditNavigatorFactory implements Factory<CreditNavigator> {
  private final AppModule module;

  /**
   * Read inside get rather than in the constructor, so a fresh Context is requested from the
   * provider on every get call.
   */
  private final Provider<Context> contextProvider;

  public CreditNavigatorFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreditNavigator get() {
    return provideCreditNavigator(module, contextProvider.get());
  }

  public static CreditNavigatorFactory create(AppModule module, Provider<Context> contextProvider) {
    return new CreditNavigatorFactory(module, contextProvider);
  }

  /**
   * Static, so it can be called without a factory instance. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so callers never receive null.
   */
  public static CreditNavigator provideCreditNavigator(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreditNavigator(context));
  }
}
