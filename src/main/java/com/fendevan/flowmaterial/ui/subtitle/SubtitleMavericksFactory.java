/*
 * Adapts SubtitleViewModelFactory to the generic ViewModelFactory interface. The generic create
 * receives any MavericksState, casts it to MaterialHomeViewState and passes it to createViewModel,
 * which delegates to the wrapped factory.
 */
package com.fendevan.flowmaterial.ui.subtitle;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class SubtitleMavericksFactory implements ViewModelFactory {
    private final SubtitleViewModelFactory factory;

    @Override
    public MavericksViewModel create(MavericksState state) {
        // A state of any other type makes this cast throw ClassCastException.
        return createViewModel((MaterialHomeViewState) state);
    }

    SubtitleMavericksFactory(SubtitleViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(SubtitleViewModelFactory factory) {
        // InstanceFactory returns this one wrapper object on every get call.
        return InstanceFactory.create(new SubtitleMavericksFactory(factory));
    }

    public SubtitleHomeViewModel createViewModel(MaterialHomeViewState state) {
        return factory.get(state);
    }
}
