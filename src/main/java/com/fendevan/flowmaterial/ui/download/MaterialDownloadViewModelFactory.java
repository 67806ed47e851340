/*
 * Builds MaterialDownloadViewModel instances from a caller-supplied initial state plus a Context
 * and a MaterialsRepository taken from providers. get reads both providers on every call, so each
 * view model receives whatever instances the providers hand out at that moment, while newInstance
 * lets callers pass the dependencies directly.
 */
package com.fendevan.flowmaterial.ui.download;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class MaterialDownloadViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<MaterialsRepository> repositoryProvider;

  public MaterialDownloadViewModelFactory(Provider<Context> contextProvider,
      Provider<MaterialsRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MaterialDownloadViewModelFactory create(Provider<Context> contextProvider,
      Provider<MaterialsRepository> repositoryProvider) {
    return new MaterialDownloadViewModelFactory(contextProvider, repositoryProvider);
  }

  public static MaterialDownloadViewModel newInstance(MaterialDownloadState initialState,
      Context context, MaterialsRepository repository) {
    return new MaterialDownloadViewModel( initialState,  context,  repository);
  }

  public MaterialDownloadViewModel get(MaterialDownloadState initialState) {
    // Providers are read in argument order, context first, matching newInstance's parameters.
    return newInstance(initialState, contextProvider.get(), repositoryProvider.get());
  }
}
