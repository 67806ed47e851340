/*
 * Creates ElementHomeViewModel instances by combining an initial state with a MaterialsRepository
 * and a Context obtained from providers. Unlike the download factory, the repository comes before
 * the context in both the constructor and newInstance, so any added call must follow that order.
 */
package com.fendevan.flowmaterial.ui.element;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class ElementHomeViewModelFactory {
  private final Provider<MaterialsRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public ElementHomeViewModelFactory(Provider<MaterialsRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static ElementHomeViewModelFactory create(Provider<MaterialsRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new ElementHomeViewModelFactory(repositoryProvider, contextProvider);
  }

  public static ElementHomeViewModel newInstance(ElementHomeState initialState,
      MaterialsRepository repository, Context context) {
    return new ElementHomeViewModel( initialState,  repository,  context);
  }

  public ElementHomeViewModel get(ElementHomeState initialState) {
    // Each call asks both providers again; whether they return shared or fresh instances depends
    // on how those providers are bound.
    return newInstance(initialState, repositoryProvider.get(), contextProvider.get());
  }
}
