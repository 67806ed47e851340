/*
 * Builds SelectImportFolderViewModel instances from a caller-supplied initial state and a
 * MaterialsRepository drawn from an injected Provider. create stores the provider once,
 * provideViewModel is called per view model, and newInstance serves callers that already hold a
 * repository.
 */
package com.fendevan.flowmaterial.ui.imported.select;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class SelectImportFolderViewModelProvider {
  private final Provider<MaterialsRepository> materialsRepositoryProvider;

  private SelectImportFolderViewModelProvider(
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    this.materialsRepositoryProvider = materialsRepositoryProvider;
  }

  public static SelectImportFolderViewModelProvider create(
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    return new SelectImportFolderViewModelProvider(materialsRepositoryProvider);
  }

  public static SelectImportFolderViewModel newInstance(SelectImportFolderState initialState,
      MaterialsRepository materialsRepository) {
    return new SelectImportFolderViewModel(initialState, materialsRepository);
  }

  public SelectImportFolderViewModel provideViewModel(SelectImportFolderState initialState) {
    // The provider is queried on every request, so whether view models share one repository
    // depends on how that provider is bound.
    return newInstance(initialState, materialsRepositoryProvider.get());
  }
}
