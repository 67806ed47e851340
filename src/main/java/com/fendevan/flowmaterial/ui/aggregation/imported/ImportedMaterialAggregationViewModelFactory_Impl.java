/*
 * Adapts the typed view-model factory to the generic ViewModelFactory interface. A caller that
 * holds only a MavericksState calls create. That state is cast to MaterialAggregationState and
 * handed to ImportedMaterialAggregationViewModel_Factory.get, which builds the view model.
 */
package com.fendevan.flowmaterial.ui.aggregation.imported;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationState;

import javax.inject.Provider;
import viewmodel.factory.ViewModelFactory;

public final class ImportedMaterialAggregationViewModelFactory_Impl implements ViewModelFactory {
  private final ImportedMaterialAggregationViewModel_Factory delegateFactory;

  ImportedMaterialAggregationViewModelFactory_Impl(
      ImportedMaterialAggregationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public ImportedMaterialAggregationViewModel create(MaterialAggregationState state) {
    return delegateFactory.get(state);
  }

  public static Provider<Object> createFactoryProvider(
      ImportedMaterialAggregationViewModel_Factory delegateFactory) {
    // Wrapping the adapter in a Dagger InstanceFactory means each get on the returned provider
    // yields this same adapter instance, not a new one.
    return dagger.internal.InstanceFactory.create(new ImportedMaterialAggregationViewModelFactory_Impl(delegateFactory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // The cast throws ClassCastException when the initial state is any other MavericksState type.
    return create((MaterialAggregationState) initialState);
  }
}
