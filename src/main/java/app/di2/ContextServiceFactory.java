/*
 * Supplies a ToastHelper that ProvidersModule.provideStore builds from the Context given by
 * contextProvider. get repeats both steps on every call, because nothing is stored here.
 */
package app.di2;

import android.content.Context;

import app.anim.ToastHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextServiceFactory implements Factory<ToastHelper> {
  private final ProvidersModule providersModule;

  private final Provider<Context> contextProvider;

  private ContextServiceFactory(ProvidersModule providersModule,
      Provider<Context> contextProvider) {
    this.providersModule = providersModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastHelper get() {
    return provideService(providersModule, contextProvider.get());
  }

  public static ContextServiceFactory create(ProvidersModule providersModule,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(providersModule, contextProvider);
  }

  public static ToastHelper provideService(ProvidersModule instance, Context context) {
    // The module method provideStore is what produces the ToastHelper here. A null from it raises
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStore(context));
  }
}
