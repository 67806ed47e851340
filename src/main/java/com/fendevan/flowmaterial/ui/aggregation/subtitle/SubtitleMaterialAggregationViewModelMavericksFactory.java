/*
 * Adapts SubtitleMaterialAggregationViewModelFactory to the ViewModelFactory interface so
 * Mavericks can build the view model from a MavericksState. provider wraps one adapter in a dagger
 * InstanceFactory, whose get returns that same instance each time, and create casts the state and
 * forwards it through createViewModel to factory.get.
 */
package com.fendevan.flowmaterial.ui.aggregation.subtitle;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import viewmodel.factory.ViewModelFactory;

public final class SubtitleMaterialAggregationViewModelMavericksFactory implements ViewModelFactory {
    private final SubtitleMaterialAggregationViewModelFactory factory;

    /**
     * Package-private, so code outside this package obtains the adapter through provider.
     */
    SubtitleMaterialAggregationViewModelMavericksFactory(
            SubtitleMaterialAggregationViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> provider(SubtitleMaterialAggregationViewModelFactory factory) {
        return InstanceFactory.create(new SubtitleMaterialAggregationViewModelMavericksFactory(factory));
    }

    /**
     * The state must be a SubtitleMaterialAggregationState; any other type fails the cast with a
     * ClassCastException.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((SubtitleMaterialAggregationState) state);
    }

    public SubtitleMaterialAggregationViewModel createViewModel(SubtitleMaterialAggregationState initialState) {
        return factory.get(initialState);
    }
}
