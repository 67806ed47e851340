/*
 * Adapts UploadProjectViewModelProviders to the generic ViewModelFactory contract by turning an
 * untyped Mavericks state into a new UploadProjectViewModel; create wraps one factory in a
 * Provider that returns that same instance on each get.
 */
package com.fendevan.cloud.ui.backup;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UploadProjectViewModelFactory implements ViewModelFactory {
    private final UploadProjectViewModelProviders factory;

    UploadProjectViewModelFactory(UploadProjectViewModelProviders factory) {
        this.factory = factory;
    }

    public UploadProjectViewModel createUploadProjectViewModel(UploadProjectViewState viewState) {
        return factory.get(viewState);
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // A state of any other type throws ClassCastException here instead of producing a view
        // model.
        return createUploadProjectViewModel((UploadProjectViewState) state);
    }

    public static Provider<Object> create(UploadProjectViewModelProviders factory) {
        return InstanceFactory.create(new UploadProjectViewModelFactory(factory));
    }
}
