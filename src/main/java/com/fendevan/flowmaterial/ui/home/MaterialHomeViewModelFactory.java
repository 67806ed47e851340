/*
 * Builds MaterialHomeViewModel instances by combining a caller-supplied MaterialHomeViewState with
 * five dependencies drawn from injected providers: a material fetcher, the materials repository,
 * an event tracker, a LanreZoManager and the search history. The static create only stores the
 * providers, and get resolves each one and passes them with the state to newInstance, which calls
 * the constructor.
 */
package com.fendevan.flowmaterial.ui.home;

import app.material.MaterialFetcher;
import app.store.MaterialSearchHistory;
import tracking.EventTracker;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager;

import javax.inject.Provider;

public final class MaterialHomeViewModelFactory {
  private final Provider<MaterialFetcher> materialFetcherProvider;

  private final Provider<MaterialsRepository> materialsRepositoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<LanreZoManager> lanreZoManagerProvider;

  private final Provider<MaterialSearchHistory> searchHistoryProvider;

  /**
   * Private, so instances come only from create, and the providers are kept unresolved until get
   * runs.
   */
  private MaterialHomeViewModelFactory(Provider<MaterialFetcher> materialFetcherProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<LanreZoManager> lanreZoManagerProvider,
      Provider<MaterialSearchHistory> searchHistoryProvider) {
    this.materialFetcherProvider = materialFetcherProvider;
    this.materialsRepositoryProvider = materialsRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.lanreZoManagerProvider = lanreZoManagerProvider;
    this.searchHistoryProvider = searchHistoryProvider;
  }

  public static MaterialHomeViewModelFactory create(Provider<MaterialFetcher> materialFetcherProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<LanreZoManager> lanreZoManagerProvider,
      Provider<MaterialSearchHistory> searchHistoryProvider) {
    return new MaterialHomeViewModelFactory(materialFetcherProvider, materialsRepositoryProvider, eventTrackerProvider, lanreZoManagerProvider, searchHistoryProvider);
  }

  /**
   * Bypasses the providers so a caller can pass all five dependencies directly.
   */
  public static MaterialHomeViewModel newInstance(MaterialHomeViewState initialState,
      MaterialFetcher materialFetcher, MaterialsRepository materialsRepository,
      EventTracker eventTracker, LanreZoManager lanreZoManager,
      MaterialSearchHistory searchHistory) {
    return new MaterialHomeViewModel(initialState, materialFetcher, materialsRepository, eventTracker, lanreZoManager, searchHistory);
  }

  public MaterialHomeViewModel get(MaterialHomeViewState initialState) {
    // Each provider is asked again on every call, so two view models share a dependency only if
    // its provider returns the same object. The state is passed on without a null check.
    return newInstance(initialState, materialFetcherProvider.get(), materialsRepositoryProvider.get(), eventTrackerProvider.get(), lanreZoManagerProvider.get(), searchHistoryProvider.get());
  }
}
