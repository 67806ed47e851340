package com.fendevan.flowmaterial.ui.manage.detail;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d_2;

import nq.a_2;

import viewmodel.MavericksViewModelFactory;

/**
 * Adapts the typed detail factory to the untyped Mavericks view model factory interface.
 */
public final class MaterialManageDetailMavericksFactory implements MavericksViewModelFactory {
    private final MaterialManageDetailViewModelFactory viewModelFactory;

    MaterialManageDetailMavericksFactory(MaterialManageDetailViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public MaterialManageDetailViewModel createViewModel(MaterialManageDetailState state) {
        return viewModelFactory.createViewModel(state);
    }

    public static a_2<Object> create(MaterialManageDetailViewModelFactory viewModelFactory) {
        return d_2.a(new MaterialManageDetailMavericksFactory(viewModelFactory));
    }

    /**
     * The cast throws ClassCastException for any state that is not a MaterialManageDetailState.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((MaterialManageDetailState) state);
    }
}
