package com.fendevan.cloud.ui.list;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.i1_2;

import dagger.internal.d_2;

import viewmodel.MavericksViewModelFactory;

/**
 * Bridges the generic create entry point to CloudListViewModel_Factory for callers typed on
 * MavericksViewModelFactory.
 */
public final class CloudListViewModelAssistedFactoryImpl implements MavericksViewModelFactory {
    private final CloudListViewModel_Factory factory;

    CloudListViewModelAssistedFactoryImpl(CloudListViewModel_Factory factory) {
        this.factory = factory;
    }

    public static nq.a_2<Object> create(CloudListViewModel_Factory factory) {
        return d_2.a(new CloudListViewModelAssistedFactoryImpl(factory));
    }

    /**
     * The cast to CloudListViewState throws ClassCastException for any other runtime type.
     */
    @Override
    public MavericksViewModel create(i1_2 viewModelContext) {
        return createCloudListViewModel((CloudListViewState) viewModelContext);
    }

    public CloudListViewModel createCloudListViewModel(CloudListViewState viewState) {
        return factory.get(viewState);
    }
}
