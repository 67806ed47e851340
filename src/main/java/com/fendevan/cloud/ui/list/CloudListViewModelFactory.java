/*
 * Adapts CloudListViewModelProviders to the generic ViewModelFactory contract by turning an
 * untyped Mavericks state into a new CloudProjectListViewModel; create wraps one factory in a
 * Provider that returns that same instance on each get.
 */
package com.fendevan.cloud.ui.list;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CloudListViewModelFactory implements ViewModelFactory {
    private final CloudListViewModelProviders factory;

    CloudListViewModelFactory(CloudListViewModelProviders factory) {
        this.factory = factory;
    }

    public CloudProjectListViewModel createCloudListViewModel(CloudListViewState viewState) {
        return factory.get(viewState);
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // Anything other than a CloudListViewState throws ClassCastException here instead of
        // producing a view model.
        return createCloudListViewModel((CloudListViewState) state);
    }

    public static Provider<Object> create(CloudListViewModelProviders factory) {
        return InstanceFactory.create(new CloudListViewModelFactory(factory));
    }
}
