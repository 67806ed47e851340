/*
 * Adapts MaterialAggregationViewModel_Factory to the ViewModelFactory interface, so a view model
 * can be built from a Mavericks state supplied at creation time. create(MavericksState) casts the
 * state and passes it through build() to the wrapped factory, which provides the remaining
 * dependencies.
 */
package com.fendevan.flowmaterial.ui.aggregation;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class MaterialAggregationViewModel_AssistedFactory implements ViewModelFactory {
  private final MaterialAggregationViewModel_Factory aggregationFactory;

  MaterialAggregationViewModel_AssistedFactory(MaterialAggregationViewModel_Factory aggregationFactory) {
    this.aggregationFactory = aggregationFactory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type makes this cast throw ClassCastException.
    return build((MaterialAggregationState) state);
  }

  public MaterialAggregationViewModel build(MaterialAggregationState state) {
    return aggregationFactory.get(state);
  }

  public static Provider<Object> create(
      MaterialAggregationViewModel_Factory aggregationFactory) {
    // InstanceFactory returns this same adapter object from every get().
    return InstanceFactory.create(new MaterialAggregationViewModel_AssistedFactory(aggregationFactory));
  }
}
