/*
 * Builds MaterialAggregationViewModel instances from a state given by the caller plus three
 * dependencies taken from providers. It does not implement Factory, because its get() takes the
 * state as an argument. MaterialAggregationViewModel_AssistedFactory calls it. Each get() asks
 * every provider once and constructs a new view model.
 */
package com.fendevan.flowmaterial.ui.aggregation;

import app.lanrezo.MaterialSearchHistory;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import dagger.internal.Provider;

public final class MaterialAggregationViewModel_Factory {
  private final Provider<MaterialsRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the MaterialSearchHistory that the view model receives as its analytics argument.
   */
  private final Provider<MaterialSearchHistory> analyticsProvider;

  private MaterialAggregationViewModel_Factory(Provider<MaterialsRepository> repositoryProvider,
      Provider<Context> contextProvider, Provider<MaterialSearchHistory> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public MaterialAggregationViewModel get(MaterialAggregationState state) {
    // The providers are read in the order repository, context, analytics. The state is passed
    // through unchanged.
    return newInstance(state, repositoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  public static MaterialAggregationViewModel_Factory create(
      Provider<MaterialsRepository> repositoryProvider, Provider<Context> contextProvider,
      Provider<MaterialSearchHistory> analyticsProvider) {
    return new MaterialAggregationViewModel_Factory(repositoryProvider, contextProvider, analyticsProvider);
  }

  /**
   * Builds the view model from values supplied directly, without using any provider.
   */
  public static MaterialAggregationViewModel newInstance(MaterialAggregationState state,
      MaterialsRepository repository, Context context, MaterialSearchHistory analytics) {
    return new MaterialAggregationViewModel(state, repository, context, analytics);
  }
}
