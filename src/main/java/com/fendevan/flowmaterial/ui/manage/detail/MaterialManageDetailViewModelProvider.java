/*
 * Supplies MaterialManageDetailViewModel instances by pairing a caller-provided initial state with
 * a Context and a MaterialsRepository obtained from injected Providers. The factory is made once
 * through create, then provideViewModel resolves both providers per call and hands everything to
 * newInstance, the static constructor path.
 */
package com.fendevan.flowmaterial.ui.manage.detail;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class MaterialManageDetailViewModelProvider {
  private final Provider<Context> contextProvider;

  private final Provider<MaterialsRepository> materialsRepositoryProvider;

  private MaterialManageDetailViewModelProvider(Provider<Context> contextProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.materialsRepositoryProvider = materialsRepositoryProvider;
  }

  public static MaterialManageDetailViewModelProvider create(Provider<Context> contextProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    return new MaterialManageDetailViewModelProvider(contextProvider, materialsRepositoryProvider);
  }

  public static MaterialManageDetailViewModel newInstance(MaterialManageDetailState initialState,
      Context context, MaterialsRepository materialsRepository) {
    return new MaterialManageDetailViewModel(initialState, context, materialsRepository);
  }

  public MaterialManageDetailViewModel provideViewModel(MaterialManageDetailState initialState) {
    // Both dependencies are fetched at call time, so two view models built here may or may not
    // share the same instances, depending on the providers.
    return newInstance(initialState, contextProvider.get(), materialsRepositoryProvider.get());
  }
}
