/*
 * Adapts CloudProjectSearchViewModelProviders to the generic ViewModelFactory contract by turning
 * an untyped Mavericks state into a new CloudProjectSearchViewModel; create wraps one factory in a
 * Provider that returns that same instance on each get.
 */
package com.fendevan.cloud.ui.search;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CloudProjectSearchViewModelFactory implements ViewModelFactory {
    private final CloudProjectSearchViewModelProviders factory;

    CloudProjectSearchViewModelFactory(CloudProjectSearchViewModelProviders factory) {
        this.factory = factory;
    }

    public CloudProjectSearchViewModel createCloudProjectSearchViewModel(CloudProjectSearchViewState viewState) {
        return factory.get(viewState);
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // Anything other than a CloudProjectSearchViewState throws ClassCastException here instead
        // of producing a view model.
        return createCloudProjectSearchViewModel((CloudProjectSearchViewState) state);
    }

    public static Provider<Object> create(CloudProjectSearchViewModelProviders factory) {
        return InstanceFactory.create(new CloudProjectSearchViewModelFactory(factory));
    }
}
