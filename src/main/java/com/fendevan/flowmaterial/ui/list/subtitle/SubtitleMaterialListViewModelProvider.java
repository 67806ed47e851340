package com.fendevan.flowmaterial.ui.list.subtitle;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import dagger.internal.f;

/**
 * Builds SubtitleMaterialListViewModel from an initial state, a Context and a repository taken
 * from the providers.
 */
public final class SubtitleMaterialListViewModelProvider {
  private final f<Context> contextProvider;

  private final f<MaterialsRepository> materialsRepositoryProvider;

  private SubtitleMaterialListViewModelProvider(f<Context> contextProvider,
      f<MaterialsRepository> materialsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.materialsRepositoryProvider = materialsRepositoryProvider;
  }

  public static SubtitleMaterialListViewModelProvider create(f<Context> contextProvider,
      f<MaterialsRepository> materialsRepositoryProvider) {
    return new SubtitleMaterialListViewModelProvider(contextProvider, materialsRepositoryProvider);
  }

  public static SubtitleMaterialListViewModel newInstance(SubtitleMaterialListState initialState,
      Context context, MaterialsRepository materialsRepository) {
    return new SubtitleMaterialListViewModel(initialState, context, materialsRepository);
  }

  public SubtitleMaterialListViewModel provideViewModel(
      SubtitleMaterialListState initialState) {
    // Both providers are queried on every call, so each view model gets whatever they return at
    // that moment.
    return newInstance(initialState, contextProvider.get(), materialsRepositoryProvider.get());
  }
}
