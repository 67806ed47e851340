/*
 * Builds ElementHomeViewModel instances from an initial ElementHomeState plus a
 * MaterialsRepository and Context taken from injected providers. The static create stores the two
 * providers, and get resolves them and hands everything to newInstance, which calls the
 * constructor.
 */
package com.fendevan.flowmaterial.ui.element;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class MaterialElementViewModelFactory {
  private final Provider<MaterialsRepository> materialsRepositoryProvider;

  private final Provider<Context> contextProvider;

  private MaterialElementViewModelFactory(Provider<MaterialsRepository> materialsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.materialsRepositoryProvider = materialsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MaterialElementViewModelFactory create(
      Provider<MaterialsRepository> materialsRepositoryProvider, Provider<Context> contextProvider) {
    return new MaterialElementViewModelFactory(materialsRepositoryProvider, contextProvider);
  }

  public static ElementHomeViewModel newInstance(ElementHomeState initialState,
      MaterialsRepository materialsRepository, Context context) {
    return new ElementHomeViewModel(initialState, materialsRepository, context);
  }

  public ElementHomeViewModel get(ElementHomeState initialState) {
    // Both providers are queried on each call, so whether view models share a repository or
    // context depends on how those providers are scoped.
    return newInstance(initialState, materialsRepositoryProvider.get(), contextProvider.get());
  }
}
