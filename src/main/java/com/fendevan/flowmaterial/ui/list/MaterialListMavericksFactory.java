package com.fendevan.flowmaterial.ui.list;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d_2;

import nq.a_2;

import viewmodel.MavericksViewModelFactory;

/**
 * Adapts the typed list factory to the untyped Mavericks view model factory interface.
 */
public final class MaterialListMavericksFactory implements MavericksViewModelFactory {
    private final MaterialListViewModelFactory viewModelFactory;

    MaterialListMavericksFactory(MaterialListViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public MaterialListViewModel createViewModel(MaterialListState state) {
        return viewModelFactory.createViewModel(state);
    }

    public static a_2<Object> create(MaterialListViewModelFactory viewModelFactory) {
        return d_2.a(new MaterialListMavericksFactory(viewModelFactory));
    }

    /**
     * The cast throws ClassCastException for any state that is not a MaterialListState.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((MaterialListState) state);
    }
}
