package com.fendevan.flowmaterial.ui.picture;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import dagger.internal.d_2;

import javax.inject.Provider;

import viewmodel.MavericksViewModelFactory;

/**
 * Adapts the typed picture factory to the untyped Mavericks view model factory interface.
 */
public final class PictureHomeMavericksFactory implements MavericksViewModelFactory {
    private final PictureHomeViewModelFactory viewModelFactory;

    PictureHomeMavericksFactory(PictureHomeViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public PictureHomeViewModel createViewModel(MaterialHomeViewState state) {
        return viewModelFactory.createViewModel(state);
    }

    public static Provider<Object> create(PictureHomeViewModelFactory viewModelFactory) {
        return d_2.a(new PictureHomeMavericksFactory(viewModelFactory));
    }

    /**
     * The cast expects MaterialHomeViewState, the shared home state type, not a picture-specific
     * state.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((MaterialHomeViewState) state);
    }
}
