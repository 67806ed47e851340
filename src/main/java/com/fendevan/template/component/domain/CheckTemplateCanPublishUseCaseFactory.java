/*
 * Wires the publish check from four dependencies held as providers. create() builds a new factory
 * around the given providers each time it is called. get() asks every provider at that moment and
 * passes the four results, in constructor order, to newInstance(), which calls the use case's
 * constructor. The factory keeps the providers rather than their values, so each get() asks them
 * again.
 */
package com.fendevan.template.component.domain;

import app.launch.SplashAdRepository;
import app.settings.VideoEditorPrefs;
import com.fendevan.common.component.account.AccountManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: a new CheckTemplateCanPublishUseCase on every get(), from the given providers.
 */
public final class CheckTemplateCanPublishUseCaseFactory implements Factory<CheckTemplateCanPublishUseCase> {
  private final Provider<AccountManager> frvAccountManagerProvider;

  private final Provider<VideoEditorPrefs> editorPreferencesProvider;

  private final Provider<CheckDraftContainsUnofficialMaterialUseCase> checkDraftContainsUnofficialMaterialUseCaseProvider;

  private final Provider<SplashAdRepository> launchAppManagerProvider;

  /**
   * Private, so construction goes through create().
   */
  private CheckTemplateCanPublishUseCaseFactory(Provider<AccountManager> frvAccountManagerProvider,
      Provider<VideoEditorPrefs> editorPreferencesProvider,
      Provider<CheckDraftContainsUnofficialMaterialUseCase> checkDraftContainsUnofficialMaterialUseCaseProvider,
      Provider<SplashAdRepository> launchAppManagerProvider) {
    this.frvAccountManagerProvider = frvAccountManagerProvider;
    this.editorPreferencesProvider = editorPreferencesProvider;
    this.checkDraftContainsUnofficialMaterialUseCaseProvider = checkDraftContainsUnofficialMaterialUseCaseProvider;
    this.launchAppManagerProvider = launchAppManagerProvider;
  }

  @Override
  public CheckTemplateCanPublishUseCase get() {
    // Each provider is asked on each call, in the order account, preferences, draft check, splash
    // repository; whether it returns a shared or a new object depends on its own binding.
    return newInstance(frvAccountManagerProvider.get(), editorPreferencesProvider.get(), checkDraftContainsUnofficialMaterialUseCaseProvider.get(), launchAppManagerProvider.get());
  }

  public static CheckTemplateCanPublishUseCaseFactory create(Provider<AccountManager> frvAccountManagerProvider,
      Provider<VideoEditorPrefs> editorPreferencesProvider,
      Provider<CheckDraftContainsUnofficialMaterialUseCase> checkDraftContainsUnofficialMaterialUseCaseProvider,
      Provider<SplashAdRepository> launchAppManagerProvider) {
    return new CheckTemplateCanPublishUseCaseFactory(frvAccountManagerProvider, editorPreferencesProvider, checkDraftContainsUnofficialMaterialUseCaseProvider, launchAppManagerProvider);
  }

  public static CheckTemplateCanPublishUseCase newInstance(AccountManager frvAccountManager,
      VideoEditorPrefs editorPreferences,
      CheckDraftContainsUnofficialMaterialUseCase checkDraftContainsUnofficialMaterialUseCase,
      SplashAdRepository launchAppManager) {
    // Also usable without providers, when the four dependencies are already at hand.
    return new CheckTemplateCanPublishUseCase(frvAccountManager, editorPreferences, checkDraftContainsUnofficialMaterialUseCase, launchAppManager);
  }
}
