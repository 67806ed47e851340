package com.fendevan.cloud.ui.backup;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.i1_2;

import dagger.internal.d_2;

import viewmodel.MavericksViewModelFactory;

/**
 * Adapts the generic create entry point to UploadProjectViewModel_Factory, so code typed on
 * MavericksViewModelFactory can obtain an upload view model.
 */
public final class UploadProjectViewModelAssistedFactoryImpl implements MavericksViewModelFactory {
    private final UploadProjectViewModel_Factory uploadProjectViewModelFactory;

    UploadProjectViewModelAssistedFactoryImpl(UploadProjectViewModel_Factory uploadProjectViewModelFactory) {
        this.uploadProjectViewModelFactory = uploadProjectViewModelFactory;
    }

    public static nq.a_2<Object> create(UploadProjectViewModel_Factory uploadProjectViewModelFactory) {
        return d_2.a(new UploadProjectViewModelAssistedFactoryImpl(uploadProjectViewModelFactory));
    }

    /**
     * The argument is cast straight to UploadProjectViewState. Any other runtime type throws
     * ClassCastException here.
     */
    @Override
    public MavericksViewModel create(i1_2 viewModelContext) {
        return createUploadProjectViewModel((UploadProjectViewState) viewModelContext);
    }

    public UploadProjectViewModel createUploadProjectViewModel(UploadProjectViewState state) {
        return uploadProjectViewModelFactory.get(state);
    }
}
