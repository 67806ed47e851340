/*
 * Dagger factory that supplies a Context by passing the Application from its provider to
 * AppModule.provideAppContext. It creates a new result on each get, leaving any caching or scoping
 * to the component that wraps it.
 */
package app.di5;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Resolves the Application lazily at each call, so the provider is not touched until a Context
    // is requested.
    return proxyProvideAppContext(module, applicationProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it stores both arguments unchanged.
   */
  public static ApplicationContextFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideAppContext(Application)}. */
  public static Context proxyProvideAppContext(AppModule instance, Application application) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null Context.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext(application));
  }
}
