/*
 * Builds LanreZoFontListViewModel objects from a caller-supplied view state, an Android Context
 * and VideoEditorPrefs. createViewModel resolves both providers on each call and hands the values
 * to newInstance in the order Context, state, preferences, which is the constructor's order.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font;

import android.content.Context;

import app.settings.VideoEditorPrefs;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LanreZoFontListViewModelFactory {
  private final Provider<Context> contextProvider;

  // Supplies the VideoEditorPrefs that becomes the view model's third constructor argument.
  private final Provider<VideoEditorPrefs> fontRepositoryProvider;

  public LanreZoFontListViewModelFactory(Provider<Context> contextProvider,
      Provider<VideoEditorPrefs> fontRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.fontRepositoryProvider = fontRepositoryProvider;
  }

  public LanreZoFontListViewModel createViewModel(LanreZoFontListViewState state) {
    return newInstance(contextProvider.get(), state, fontRepositoryProvider.get());
  }

  public static LanreZoFontListViewModelFactory create(Provider<Context> contextProvider,
      Provider<VideoEditorPrefs> fontRepositoryProvider) {
    return new LanreZoFontListViewModelFactory(contextProvider, fontRepositoryProvider);
  }

  public static LanreZoFontListViewModel newInstance(Context context,
      LanreZoFontListViewState initialState, VideoEditorPrefs editorPreferences) {
    return new LanreZoFontListViewModel(context, initialState, editorPreferences);
  }
}
