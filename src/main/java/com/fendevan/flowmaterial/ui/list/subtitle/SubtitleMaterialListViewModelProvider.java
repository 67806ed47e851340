/*
 * Produces SubtitleMaterialListViewModel objects: the caller supplies the initial state, and the
 * Context and MaterialsRepository come from injected Providers held since create. provideViewModel
 * resolves both providers and delegates to the static newInstance, which builds the view model
 * directly from concrete arguments.
 */
package com.fendevan.flowmaterial.ui.list.subtitle;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class SubtitleMaterialListViewModelProvider {
  private final Provider<Context> contextProvider;

  private final Provider<MaterialsRepository> materialsRepositoryProvider;

  private SubtitleMaterialListViewModelProvider(Provider<Context> contextProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.materialsRepositoryProvider = materialsRepositoryProvider;
  }

  public static SubtitleMaterialListViewModelProvider create(Provider<Context> contextProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    return new SubtitleMaterialListViewModelProvider(contextProvider, materialsRepositoryProvider);
  }

  public static SubtitleMaterialListViewModel newInstance(SubtitleMaterialListState initialState,
      Context context, MaterialsRepository materialsRepository) {
    return new SubtitleMaterialListViewModel(initialState, context, materialsRepository);
  }

  public SubtitleMaterialListViewModel provideViewModel(
      SubtitleMaterialListState initialState) {
    // Arguments follow newInstance's order of state, context and repository, and the providers are
    // queried only when a view model is requested, not when this factory is built.
    return newInstance(initialState, contextProvider.get(), materialsRepositoryProvider.get());
  }
}
