package com.fendevan.flowmaterial.ui.imported.select;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import dagger.internal.f;

/**
 * Builds SelectImportFolderViewModel from a Mavericks initial state and a repository taken from
 * the provider.
 */
public final class SelectImportFolderViewModelProvider {
  private final f<MaterialsRepository> materialsRepositoryProvider;

  private SelectImportFolderViewModelProvider(
      f<MaterialsRepository> materialsRepositoryProvider) {
    this.materialsRepositoryProvider = materialsRepositoryProvider;
  }

  public static SelectImportFolderViewModelProvider create(
      f<MaterialsRepository> materialsRepositoryProvider) {
    return new SelectImportFolderViewModelProvider(materialsRepositoryProvider);
  }

  public static SelectImportFolderViewModel newInstance(SelectImportFolderState initialState,
      MaterialsRepository materialsRepository) {
    return new SelectImportFolderViewModel(initialState, materialsRepository);
  }

  public SelectImportFolderViewModel provideViewModel(SelectImportFolderState initialState) {
    // The repository is fetched from the provider on every call, not kept here.
    return newInstance(initialState, materialsRepositoryProvider.get());
  }
}
