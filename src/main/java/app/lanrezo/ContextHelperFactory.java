/*
 * Dagger factory that builds a new MaterialDebugPrefs on every get() from the Context its provider
 * returns at that moment. Nothing is cached, so each call yields a separate instance.
 */
package app.lanrezo;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<MaterialDebugPrefs> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  public static MaterialDebugPrefs provideContextHelper(Context context) {
    return new MaterialDebugPrefs(context);
  }

  @Override
  public MaterialDebugPrefs get() {
    return provideContextHelper(contextProvider.get());
  }
}
