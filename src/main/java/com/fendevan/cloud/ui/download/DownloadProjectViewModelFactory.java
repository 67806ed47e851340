/*
 * Adapts DownloadProjectViewModelProviders to the generic ViewModelFactory contract by turning an
 * untyped Mavericks state into a new CloudDownloadViewModel; create wraps one factory in a
 * Provider that returns that same instance on each get.
 */
package com.fendevan.cloud.ui.download;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DownloadProjectViewModelFactory implements ViewModelFactory {
    private final DownloadProjectViewModelProviders factory;

    DownloadProjectViewModelFactory(DownloadProjectViewModelProviders factory) {
        this.factory = factory;
    }

    public CloudDownloadViewModel createDownloadProjectViewModel(DownloadViewState viewState) {
        return factory.get(viewState);
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // Anything other than a DownloadViewState throws ClassCastException here instead of
        // producing a view model.
        return createDownloadProjectViewModel((DownloadViewState) state);
    }

    public static Provider<Object> create(DownloadProjectViewModelProviders factory) {
        return InstanceFactory.create(new DownloadProjectViewModelFactory(factory));
    }
}
