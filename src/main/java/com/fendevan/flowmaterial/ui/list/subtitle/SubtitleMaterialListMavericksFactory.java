package com.fendevan.flowmaterial.ui.list.subtitle;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d_2;

import nq.a_2;

import viewmodel.MavericksViewModelFactory;

/**
 * Adapts the typed subtitle factory to the untyped Mavericks view model factory interface.
 */
public final class SubtitleMaterialListMavericksFactory implements MavericksViewModelFactory {
    private final SubtitleMaterialListViewModelFactory viewModelFactory;

    SubtitleMaterialListMavericksFactory(SubtitleMaterialListViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public SubtitleMaterialListViewModel createViewModel(SubtitleMaterialListState state) {
        return viewModelFactory.createViewModel(state);
    }

    public static a_2<Object> create(SubtitleMaterialListViewModelFactory viewModelFactory) {
        return d_2.a(new SubtitleMaterialListMavericksFactory(viewModelFactory));
    }

    /**
     * The cast throws ClassCastException for any state that is not a SubtitleMaterialListState.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((SubtitleMaterialListState) state);
    }
}
