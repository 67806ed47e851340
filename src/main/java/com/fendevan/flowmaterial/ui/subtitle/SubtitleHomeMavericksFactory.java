package com.fendevan.flowmaterial.ui.subtitle;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import dagger.internal.InstanceFactory;
import yg.a_2;

/**
 * Turns a Mavericks state into the subtitle home view model.
 */
public final class SubtitleHomeMavericksFactory implements a_2 {
    private final SubtitleHomeViewModelFactory factory;

    SubtitleHomeMavericksFactory(SubtitleHomeViewModelFactory factory) {
        this.factory = factory;
    }

    public static nq.a_2<Object> createFactory(SubtitleHomeViewModelFactory factory) {
        return InstanceFactory.create(new SubtitleHomeMavericksFactory(factory));
    }

    /**
     * The state must be a MaterialHomeViewState; any other type throws ClassCastException.
     */
    @Override
    public MavericksViewModel a(MavericksState viewModelContext) {
        return createViewModel((MaterialHomeViewState) viewModelContext);
    }

    public SubtitleHomeViewModel createViewModel(MaterialHomeViewState state) {
        return factory.get(state);
    }
}
