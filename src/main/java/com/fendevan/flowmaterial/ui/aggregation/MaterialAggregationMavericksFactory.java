package com.fendevan.flowmaterial.ui.aggregation;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.i1_2;

import dagger.internal.d_2;

import javax.inject.Provider;

import yg.MavericksViewModelFactory;

public final class MaterialAggregationMavericksFactory implements MavericksViewModelFactory {

    private final MaterialAggregationViewModelFactory factory;

    /**
     * Package-private, so code outside this package gets an instance only through createFactory.
     */
    MaterialAggregationMavericksFactory(MaterialAggregationViewModelFactory factory) {
        this.factory = factory;
    }

    // Wraps a new factory instance in a Dagger instance provider.
    public static Provider<Object> createFactory(MaterialAggregationViewModelFactory factory) {
        return d_2.a(new MaterialAggregationMavericksFactory(factory));
    }

    @Override
    public MavericksViewModel create(i1_2 state) {
        // Any state that is not a MaterialAggregationState fails this cast with a
        // ClassCastException before a view model is built.
        return createViewModel((MaterialAggregationState) state);
    }

    public MaterialAggregationViewModel createViewModel(MaterialAggregationState state) {
        return factory.provideViewModel(state);
    }
}
