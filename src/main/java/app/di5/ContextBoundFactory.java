/*
 * Dagger factory producing a ToastHelper from AppModule.provideToastHelper, taking the Context
 * from its provider. A new ToastHelper is requested from the module on each get, unless a scope is
 * applied elsewhere.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.permission.ToastHelper;

public final class ContextBoundFactory implements Factory<ToastHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextBoundFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastHelper get() {
    // The Context is fetched only when a ToastHelper is requested, not when the factory is built.
    return proxyProvideToastHelper(module, contextProvider.get());
  }

  public static ContextBoundFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ContextBoundFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideToastHelper(Context)}. */
  public static ToastHelper proxyProvideToastHelper(AppModule instance, Context context) {
    // Rejects a null result from the module with NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideToastHelper(context));
  }
}
