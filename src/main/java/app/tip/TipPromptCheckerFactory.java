/*
 * Builds the checker in two steps: newInstance passes only the Context to the constructor, and
 * get() then assigns editorPreferences and debugPreference on the new object, so
 * TipPromptChecker's constructor runs before those fields are set.
 */
package app.tip;

import android.content.Context;

import app.prefs.DebugPreferences;
import app.settings.VideoEditorPrefs;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new TipPromptChecker from the current Context and sets its two preference
 * fields, as the graph injects them.
 */
public final class TipPromptCheckerFactory implements Factory<TipPromptChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<VideoEditorPrefs> editorPreferencesProvider;

  private final Provider<DebugPreferences> debugPreferenceProvider;

  public TipPromptCheckerFactory(Provider<Context> contextProvider,
      Provider<VideoEditorPrefs> editorPreferencesProvider,
      Provider<DebugPreferences> debugPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.editorPreferencesProvider = editorPreferencesProvider;
    this.debugPreferenceProvider = debugPreferenceProvider;
  }

  public static TipPromptCheckerFactory create(Provider<Context> contextProvider,
      Provider<VideoEditorPrefs> editorPreferencesProvider,
      Provider<DebugPreferences> debugPreferenceProvider) {
    return new TipPromptCheckerFactory(contextProvider, editorPreferencesProvider, debugPreferenceProvider);
  }

  /**
   * Returns the checker without its preference fields; a caller using this directly must assign
   * editorPreferences and debugPreference itself.
   */
  public static TipPromptChecker newInstance(Context context) {
    return new TipPromptChecker(context);
  }

  @Override
  public TipPromptChecker get() {
    // All three providers are asked once per get(); whether the preferences are shared between
    // checkers depends on how the graph scopes them.
    TipPromptChecker instance = newInstance(contextProvider.get());
    instance.editorPreferences = editorPreferencesProvider.get();
    instance.debugPreference = debugPreferenceProvider.get();
    return instance;
  }
}
