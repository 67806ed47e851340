/*
 * Dagger factory that returns VideoEditorPrefs from AppModule.provideEditorPreferences. It needs
 * no other dependencies, and each get asks the module again.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.settings.VideoEditorPrefs;

public final class ModuleBinderFactory implements Factory<VideoEditorPrefs> {
  private final AppModule module;

  public ModuleBinderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VideoEditorPrefs get() {
    // Delegates straight to the static helper, so both paths share one null check.
    return proxyProvideEditorPreferences(module);
  }

  public static ModuleBinderFactory create(AppModule module) {
    return new ModuleBinderFactory(module);
  }

  /** Proxies {@link AppModule#provideEditorPreferences()}. */
  public static VideoEditorPrefs proxyProvideEditorPreferences(AppModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEditorPreferences());
  }
}
