/*
 * Creates SelectImportFolderViewModel instances from an initial state and a MaterialsRepository.
 * get fetches the repository from the injected provider on each call and passes both values to
 * newInstance, which calls the constructor.
 */
package com.fendevan.flowmaterial.ui.imported.select;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class SelectImportFolderViewModelFactory {
  private final Provider<MaterialsRepository> repositoryProvider;

  public SelectImportFolderViewModelFactory(Provider<MaterialsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SelectImportFolderViewModelFactory create(
      Provider<MaterialsRepository> repositoryProvider) {
    return new SelectImportFolderViewModelFactory(repositoryProvider);
  }

  /**
   * The static path takes an already obtained repository instead of going through the provider.
   */
  public static SelectImportFolderViewModel newInstance(SelectImportFolderState initialState,
      MaterialsRepository repository) {
    return new SelectImportFolderViewModel(initialState, repository);
  }

  public SelectImportFolderViewModel get(SelectImportFolderState initialState) {
    // The repository provider is queried on every call rather than once per factory.
    return newInstance(initialState, repositoryProvider.get());
  }
}
