/*
 * Bridges the generic Mavericks factory interface to CloudListViewModel. create casts the state to
 * CloudListViewState and delegates to CloudListViewModel_Factory for the injected dependencies,
 * and the static create exposes one instance through a Dagger provider.
 */
package com.fendevan.cloud.ui.list;

import javax.inject.Provider;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;

import viewmodel.factory.ViewModelFactory;

public final class CloudListViewModelAssistedFactoryImpl implements ViewModelFactory {
    private final CloudListViewModel_Factory factory;

    CloudListViewModelAssistedFactoryImpl(CloudListViewModel_Factory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(CloudListViewModel_Factory factory) {
        return InstanceFactory.create(new CloudListViewModelAssistedFactoryImpl(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState viewModelContext) {
        // Any argument that is not a CloudListViewState causes a ClassCastException.
        return createCloudListViewModel((CloudListViewState) viewModelContext);
    }

    public CloudListViewModel createCloudListViewModel(CloudListViewState viewState) {
        return factory.get(viewState);
    }
}
