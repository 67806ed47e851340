/*
 * Creates ImportManageHomeViewModel instances. get pulls a Context and a MaterialsRepository from
 * the injected providers on each call and passes them with the initial state to newInstance, which
 * calls the constructor. The static create and the constructor just store the two providers.
 */
package com.fendevan.flowmaterial.ui.imported.home;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class ImportManageHomeViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<MaterialsRepository> repositoryProvider;

  public ImportManageHomeViewModelFactory(Provider<Context> contextProvider,
      Provider<MaterialsRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ImportManageHomeViewModelFactory create(
      Provider<Context> contextProvider, Provider<MaterialsRepository> repositoryProvider) {
    return new ImportManageHomeViewModelFactory(contextProvider, repositoryProvider);
  }

  /**
   * This static path takes ready-made dependencies, so callers outside the provider path can build
   * a view model directly.
   */
  public static ImportManageHomeViewModel newInstance(ImportManageHomeState initialState,
      Context context, MaterialsRepository repository) {
    return new ImportManageHomeViewModel(initialState, context, repository);
  }

  public ImportManageHomeViewModel get(ImportManageHomeState initialState) {
    // The argument order (state, context, repository) must match newInstance and the view model
    // constructor. Both providers are queried again on every call.
    return newInstance(initialState, contextProvider.get(), repositoryProvider.get());
  }
}
