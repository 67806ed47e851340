/*
 * Supplies VideoEditorPrefs from ProvidersModule.provideEditorPreferences, which needs no Context
 * or other input. Each get call invokes the module again, and a null result raises a
 * NullPointerException.
 */
package app.di2;

import app.prefs2.VideoEditorPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoContextServiceFactory implements Factory<VideoEditorPrefs> {
  private final ProvidersModule providersModule;

  private NoContextServiceFactory(ProvidersModule providersModule) {
    this.providersModule = providersModule;
  }

  @Override
  public VideoEditorPrefs get() {
    return provideService(providersModule);
  }

  public static NoContextServiceFactory create(ProvidersModule providersModule) {
    return new NoContextServiceFactory(providersModule);
  }

  public static VideoEditorPrefs provideService(ProvidersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEditorPreferences());
  }
}
