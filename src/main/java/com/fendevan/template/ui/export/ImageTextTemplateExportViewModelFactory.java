package com.fendevan.template.ui.export;

import android.content.Context;

import tracking.EventTracker;
import app.prefs.DebugPreferences;
import app.settings.VideoEditorPrefs;
import app.splash.SplashAdvertisementStore;

/**
 * The caller passes the export state. The other five dependencies come from providers on every
 * get().
 */
public final class ImageTextTemplateExportViewModelFactory {
  private final inject.Provider<Context> contextProvider;

  private final inject.Provider<SplashAdvertisementStore> repositoryProvider;

  /**
   * exportProvider supplies VideoEditorPrefs, imageProvider supplies EventTracker and
   * musicProvider supplies DebugPreferences, in the order newInstance takes them.
   */
  private final inject.Provider<VideoEditorPrefs> exportProvider;

  private final inject.Provider<EventTracker> imageProvider;

  private final inject.Provider<DebugPreferences> musicProvider;

  public ImageTextTemplateExportViewModelFactory(inject.Provider<Context> contextProvider,
      inject.Provider<SplashAdvertisementStore> repositoryProvider,
      inject.Provider<VideoEditorPrefs> exportProvider, inject.Provider<EventTracker> imageProvider,
      inject.Provider<DebugPreferences> musicProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.exportProvider = exportProvider;
    this.imageProvider = imageProvider;
    this.musicProvider = musicProvider;
  }

  public ImageTextTemplateExportViewModel get(ImageTextTemplateExportViewState state) {
    // The order is state, context, repository, prefs, tracker, debug preferences. The types all
    // differ, so a swapped argument fails to compile.
    return newInstance(state, contextProvider.get(), repositoryProvider.get(), exportProvider.get(), imageProvider.get(), musicProvider.get());
  }

  public static ImageTextTemplateExportViewModelFactory create(inject.Provider<Context> contextProvider,
      inject.Provider<SplashAdvertisementStore> repositoryProvider,
      inject.Provider<VideoEditorPrefs> exportProvider, inject.Provider<EventTracker> imageProvider,
      inject.Provider<DebugPreferences> musicProvider) {
    return new ImageTextTemplateExportViewModelFactory(contextProvider, repositoryProvider, exportProvider, imageProvider, musicProvider);
  }

  public static ImageTextTemplateExportViewModel newInstance(
      ImageTextTemplateExportViewState state, Context context,
      SplashAdvertisementStore repository, VideoEditorPrefs videoEditorPrefs,
      EventTracker analyticsTracker, DebugPreferences debugPreferences) {
    // Kept static so callers can build the view model without going through providers.
    return new ImageTextTemplateExportViewModel(state, context, repository, videoEditorPrefs, analyticsTracker, debugPreferences);
  }
}
