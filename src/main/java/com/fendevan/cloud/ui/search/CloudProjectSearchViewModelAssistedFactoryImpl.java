/*
 * Connects generic Mavericks view-model creation to the search screen. create casts the state to
 * CloudProjectSearchViewState and passes it to CloudProjectSearchViewModel_Factory, which resolves
 * the rest. The static create wraps one instance in a Dagger provider.
 */
package com.fendevan.cloud.ui.search;

import javax.inject.Provider;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;

import viewmodel.factory.ViewModelFactory;

public final class CloudProjectSearchViewModelAssistedFactoryImpl implements ViewModelFactory {
    private final CloudProjectSearchViewModel_Factory factory;

    CloudProjectSearchViewModelAssistedFactoryImpl(CloudProjectSearchViewModel_Factory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(CloudProjectSearchViewModel_Factory factory) {
        return InstanceFactory.create(new CloudProjectSearchViewModelAssistedFactoryImpl(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState viewModelContext) {
        // Passing a state of another type throws ClassCastException at this cast.
        return createCloudProjectSearchViewModel((CloudProjectSearchViewState) viewModelContext);
    }

    public CloudProjectSearchViewModel createCloudProjectSearchViewModel(CloudProjectSearchViewState state) {
        return factory.get(state);
    }
}
