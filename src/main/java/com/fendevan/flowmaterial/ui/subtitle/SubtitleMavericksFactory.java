package com.fendevan.flowmaterial.ui.subtitle;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.h0_2;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import dagger.internal.d;
import dagger.internal.f;

public final class SubtitleMavericksFactory implements ViewModelFactory {
    private final SubtitleViewModelFactory factory;

    @Override
    public MavericksViewModel create(h0_2 state) {
        // The state must be a MaterialHomeViewState; any other type fails here with
        // ClassCastException.
        return createViewModel((MaterialHomeViewState) state);
    }

    /**
     * Package-private, so code outside this package gets an instance only through create().
     */
    SubtitleMavericksFactory(SubtitleViewModelFactory factory) {
        this.factory = factory;
    }

    public static f<Object> create(SubtitleViewModelFactory factory) {
        return d.a(new SubtitleMavericksFactory(factory));
    }

    public SubtitleHomeViewModel createViewModel(MaterialHomeViewState state) {
        return factory.get(state);
    }
}
