/*
 * Builds ImageTextTemplateExportViewModel instances in two steps. First, get(state) reads five
 * providers and passes their values, with the state, to newInstance, which calls the constructor.
 * Then it reads tipPromptCheckerProvider and hands the result to
 * ImageTextTemplateExportInjector.injectAnalytics on the new instance. The view model is returned
 * only after that injection, so code run during construction cannot yet see the TipPromptChecker.
 * create is a static way to build the factory from the same six providers.
 */
package com.fendevan.template.ui.export;

import android.content.Context;

import tracking.EventTracker;
import app.prefs.DebugPreferences;
import app.settings.VideoEditorPrefs;
import app.launch.SplashAdRepository;
import app.tip.TipPromptChecker;
import dagger.internal.Provider;

/**
 * The caller passes the export state. The other five dependencies come from providers on every
 * get(), and the review checker is injected into the built view model.
 */
public final class ImageTextTemplateExportViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<SplashAdRepository> repositoryProvider;

  /**
   * exportProvider supplies VideoEditorPrefs, imageProvider supplies EventTracker and
   * musicProvider supplies DebugPreferences, in the order newInstance takes them.
   */
  private final Provider<VideoEditorPrefs> exportProvider;

  private final Provider<EventTracker> imageProvider;

  private final Provider<DebugPreferences> musicProvider;

  private final Provider<TipPromptChecker> tipPromptCheckerProvider;

  public ImageTextTemplateExportViewModelFactory(Provider<Context> contextProvider,
      Provider<SplashAdRepository> repositoryProvider,
      Provider<VideoEditorPrefs> exportProvider, Provider<EventTracker> imageProvider,
      Provider<DebugPreferences> musicProvider, Provider<TipPromptChecker> tipPromptCheckerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.exportProvider = exportProvider;
    this.imageProvider = imageProvider;
    this.musicProvider = musicProvider;
    this.tipPromptCheckerProvider = tipPromptCheckerProvider;
  }

  public ImageTextTemplateExportViewModel get(ImageTextTemplateExportViewState state) {
    // Every provider is read again on each call, in newInstance's parameter order.
    ImageTextTemplateExportViewModel instance = newInstance(state, contextProvider.get(), repositoryProvider.get(), exportProvider.get(), imageProvider.get(), musicProvider.get());
    // Must follow construction because the checker is set on an existing instance; without this
    // call the view model never receives the TipPromptChecker.
    ImageTextTemplateExportInjector.injectAnalytics(instance, tipPromptCheckerProvider.get());
    return instance;
  }

  public static ImageTextTemplateExportViewModelFactory create(Provider<Context> contextProvider,
      Provider<SplashAdRepository> repositoryProvider,
      Provider<VideoEditorPrefs> exportProvider, Provider<EventTracker> imageProvider,
      Provider<DebugPreferences> musicProvider, Provider<TipPromptChecker> tipPromptCheckerProvider) {
    return new ImageTextTemplateExportViewModelFactory(contextProvider, repositoryProvider, exportProvider, imageProvider, musicProvider, tipPromptCheckerProvider);
  }

  public static ImageTextTemplateExportViewModel newInstance(
      ImageTextTemplateExportViewState state, Context context,
      SplashAdRepository repository, VideoEditorPrefs videoEditorPrefs,
      EventTracker analyticsTracker, DebugPreferences debugPreferences) {
    // No argument is checked here; each value goes straight to the view model's constructor.
    return new ImageTextTemplateExportViewModel(state, context, repository, videoEditorPrefs, analyticsTracker, debugPreferences);
  }
}
