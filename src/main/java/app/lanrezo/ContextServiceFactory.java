package app.lanrezo;

import android.content.Context;

import dagger.android.Factory;
import inject.ValueProvider;

/**
 * Each get() builds a new LanreZoUpdatePrefs from the Context the provider gives at that call;
 * nothing is cached here.
 */
public final class ContextServiceFactory implements Factory<LanreZoUpdatePrefs> {
  private final ValueProvider<Context> contextProvider;

  public ContextServiceFactory(ValueProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(ValueProvider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static LanreZoUpdatePrefs provideContextService(Context context) {
    return new LanreZoUpdatePrefs(context);
  }

  @Override
  public LanreZoUpdatePrefs get() {
    return provideContextService(contextProvider.get());
  }
}
