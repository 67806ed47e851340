/*
 * Supplies the Context binding by handing the Application from applicationProvider to
 * ProvidersModule.provideAppContext. Each get call repeats that step, because no result is stored.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
  private final ProvidersModule providersModule;

  private final Provider<Application> applicationProvider;

  private ApplicationContextFactory(ProvidersModule providersModule,
      Provider<Application> applicationProvider) {
    this.providersModule = providersModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(providersModule, applicationProvider.get());
  }

  public static ApplicationContextFactory create(ProvidersModule providersModule,
      Provider<Application> applicationProvider) {
    return new ApplicationContextFactory(providersModule, applicationProvider);
  }

  public static Context provideContext(ProvidersModule instance, Application application) {
    // A null from provideAppContext ends in a NullPointerException, so every Context this factory
    // hands out is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext(application));
  }
}
