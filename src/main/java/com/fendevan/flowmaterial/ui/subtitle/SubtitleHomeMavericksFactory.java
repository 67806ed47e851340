/*
 * Connects Mavericks view model creation to SubtitleHomeViewModelFactory. The state type is
 * MaterialHomeViewState from the home package, not a subtitle-specific state. createFactory wraps
 * one instance in a Provider for Dagger.
 */
package com.fendevan.flowmaterial.ui.subtitle;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import viewmodel.factory.ViewModelFactory;

public final class SubtitleHomeMavericksFactory implements ViewModelFactory {
    private final SubtitleHomeViewModelFactory factory;

    SubtitleHomeMavericksFactory(SubtitleHomeViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> createFactory(SubtitleHomeViewModelFactory factory) {
        return InstanceFactory.create(new SubtitleHomeMavericksFactory(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState viewModelContext) {
        // A state of any type other than MaterialHomeViewState throws ClassCastException here.
        return createViewModel((MaterialHomeViewState) viewModelContext);
    }

    public SubtitleHomeViewModel createViewModel(MaterialHomeViewState state) {
        return factory.get(state);
    }
}
