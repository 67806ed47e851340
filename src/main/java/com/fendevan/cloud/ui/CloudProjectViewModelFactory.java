/*
 * Adapts CloudProjectViewModelProviders to the generic ViewModelFactory contract by turning an
 * untyped Mavericks state into a new CloudProjectViewModel; create wraps one factory in a Provider
 * that returns that same instance on each get.
 */
package com.fendevan.cloud.ui;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CloudProjectViewModelFactory implements ViewModelFactory {
    private final CloudProjectViewModelProviders factory;

    CloudProjectViewModelFactory(CloudProjectViewModelProviders factory) {
        this.factory = factory;
    }

    public CloudProjectViewModel createCloudProjectViewModel(CloudProjectViewState viewState) {
        return factory.get(viewState);
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // A state of any other type throws ClassCastException here instead of producing a view
        // model.
        return createCloudProjectViewModel((CloudProjectViewState) state);
    }

    public static Provider<Object> create(CloudProjectViewModelProviders factory) {
        return InstanceFactory.create(new CloudProjectViewModelFactory(factory));
    }
}
