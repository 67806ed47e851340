/*
 * Adapts a view-model factory to the generic ViewModelFactory interface. Callers hand it a
 * Mavericks state, it narrows that state to the aggregation type, and it passes construction to
 * the wrapped MaterialAggregationViewModelFactory.
 */
package com.fendevan.flowmaterial.ui.aggregation;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class MaterialAggregationMavericksFactory implements ViewModelFactory {

    private final MaterialAggregationViewModelFactory factory;

    MaterialAggregationMavericksFactory(MaterialAggregationViewModelFactory factory) {
        this.factory = factory;
    }

    // Wraps a new factory instance in a Dagger instance provider.
    public static Provider<Object> createFactory(MaterialAggregationViewModelFactory factory) {
        return InstanceFactory.create(new MaterialAggregationMavericksFactory(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // The cast throws ClassCastException if any other state type arrives, so register this
        // factory only where the state is a MaterialAggregationState.
        return createViewModel((MaterialAggregationState) state);
    }

    public MaterialAggregationViewModel createViewModel(MaterialAggregationState state) {
        return factory.provideViewModel(state);
    }
}
