/*
 * Adapts CollectionDetailViewModelFactory to the MavericksViewModelFactory interface. A generic
 * state comes in, is cast to CollectionDetailViewState and is handed to the wrapped factory, which
 * adds the Context.
 */
package com.fendevan.template.ui.collection;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import viewmodel.MavericksViewModelFactory;

public final class CollectionDetailMavericksFactory implements MavericksViewModelFactory {
    private final CollectionDetailViewModelFactory factory;

    CollectionDetailMavericksFactory(CollectionDetailViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * InstanceFactory returns this single adapter instance on every get.
     */
    public static Provider<Object> create(CollectionDetailViewModelFactory factory) {
        return InstanceFactory.create(new CollectionDetailMavericksFactory(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // Passing any other MavericksState type throws ClassCastException here.
        return createViewModel((CollectionDetailViewState) state);
    }

    public CollectionDetailViewModel createViewModel(CollectionDetailViewState viewModelContext) {
        return factory.get(viewModelContext);
    }
}
