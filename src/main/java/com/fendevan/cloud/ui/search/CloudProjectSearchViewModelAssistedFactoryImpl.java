package com.fendevan.cloud.ui.search;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.i1_2;

import dagger.internal.d_2;

import viewmodel.MavericksViewModelFactory;

/**
 * Lets callers typed on MavericksViewModelFactory obtain a search view model through
 * CloudProjectSearchViewModel_Factory.
 */
public final class CloudProjectSearchViewModelAssistedFactoryImpl implements MavericksViewModelFactory {
    private final CloudProjectSearchViewModel_Factory factory;

    CloudProjectSearchViewModelAssistedFactoryImpl(CloudProjectSearchViewModel_Factory factory) {
        this.factory = factory;
    }

    public static nq.a_2<Object> create(CloudProjectSearchViewModel_Factory factory) {
        return d_2.a(new CloudProjectSearchViewModelAssistedFactoryImpl(factory));
    }

    /**
     * The argument is cast to CloudProjectSearchViewState. Any other runtime type throws
     * ClassCastException.
     */
    @Override
    public MavericksViewModel create(i1_2 viewModelContext) {
        return createCloudProjectSearchViewModel((CloudProjectSearchViewState) viewModelContext);
    }

    public CloudProjectSearchViewModel createCloudProjectSearchViewModel(CloudProjectSearchViewState state) {
        return factory.get(state);
    }
}
