/*
 * Adapts a generic Mavericks factory call to the upload screen. create casts the incoming state to
 * UploadProjectViewState and passes it to UploadProjectViewModel_Factory, which adds the injected
 * dependencies. The static create wraps one instance in a Dagger provider.
 */
package com.fendevan.cloud.ui.backup;

import javax.inject.Provider;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;

import viewmodel.factory.ViewModelFactory;

public final class UploadProjectViewModelAssistedFactoryImpl implements ViewModelFactory {
    /**
     * Holds the factory that resolves the injected dependencies on each call.
     */
    private final UploadProjectViewModel_Factory uploadProjectViewModelFactory;

    UploadProjectViewModelAssistedFactoryImpl(UploadProjectViewModel_Factory uploadProjectViewModelFactory) {
        this.uploadProjectViewModelFactory = uploadProjectViewModelFactory;
    }

    public static Provider<Object> create(UploadProjectViewModel_Factory uploadProjectViewModelFactory) {
        return InstanceFactory.create(new UploadProjectViewModelAssistedFactoryImpl(uploadProjectViewModelFactory));
    }

    @Override
    public MavericksViewModel create(MavericksState viewModelContext) {
        // The cast throws ClassCastException for any other state type, so this factory only works
        // for UploadProjectViewState.
        return createUploadProjectViewModel((UploadProjectViewState) viewModelContext);
    }

    public UploadProjectViewModel createUploadProjectViewModel(UploadProjectViewState state) {
        return uploadProjectViewModelFactory.get(state);
    }
}
