/*
 * Creates MaterialListViewModel objects from an initial state given at call time plus a Context
 * and a MaterialsRepository taken from injected Providers. create stores the two providers, and
 * provideViewModel resolves both and passes them to the static newInstance, which callers that
 * hold real instances can also use directly.
 */
package com.fendevan.flowmaterial.ui.list;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class MaterialListViewModelProvider {
  private final Provider<Context> contextProvider;

  private final Provider<MaterialsRepository> materialsRepositoryProvider;

  private MaterialListViewModelProvider(Provider<Context> contextProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.materialsRepositoryProvider = materialsRepositoryProvider;
  }

  public static MaterialListViewModelProvider create(Provider<Context> contextProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    return new MaterialListViewModelProvider(contextProvider, materialsRepositoryProvider);
  }

  public static MaterialListViewModel newInstance(MaterialListState initialState, Context context,
      MaterialsRepository materialsRepository) {
    return new MaterialListViewModel(initialState, context, materialsRepository);
  }

  public MaterialListViewModel provideViewModel(MaterialListState initialState) {
    // Both providers are resolved again on each call rather than once at construction, so each
    // view model gets whatever the providers return at that moment.
    return newInstance(initialState, contextProvider.get(), materialsRepositoryProvider.get());
  }
}
