package app.lanrezo;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new LanreZoUpdatePrefs from the Context the provider gives at that call;
 * nothing is cached here.
 */
public final class ContextServiceFactory implements Factory<LanreZoUpdatePrefs> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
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
