/*
 * Builds ImportedMaterialAggregationViewModel instances by combining an initial state supplied by
 * the caller with a Context and a MaterialsRepository taken from injected providers. On each call,
 * get pulls both dependencies from their providers and passes them to the static
 * newImportedMaterialAggregationViewModel, which only invokes the constructor. The static create
 * builds this factory itself from the two providers.
 */
package com.fendevan.flowmaterial.ui.aggregation.imported;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationState;

import javax.inject.Provider;

public final class ImportedMaterialAggregationViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<MaterialsRepository> materialsRepositoryProvider;

  public ImportedMaterialAggregationViewModel_Factory(Provider<Context> contextProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.materialsRepositoryProvider = materialsRepositoryProvider;
  }

  public ImportedMaterialAggregationViewModel get(MaterialAggregationState state) {
    // The providers are queried on every call, so whether two view models share a repository
    // instance depends on how those providers are scoped.
    return newImportedMaterialAggregationViewModel(state, contextProvider.get(), materialsRepositoryProvider.get());
  }

  public static ImportedMaterialAggregationViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    return new ImportedMaterialAggregationViewModel_Factory(contextProvider, materialsRepositoryProvider);
  }

  public static ImportedMaterialAggregationViewModel newImportedMaterialAggregationViewModel(
      MaterialAggregationState initialState, Context context,
      MaterialsRepository materialsRepository) {
    return new ImportedMaterialAggregationViewModel(initialState, context, materialsRepository);
  }
}
