package com.fendevan.flowmaterial.ui.report.option;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d_2;

import nq.a_2;

import viewmodel.MavericksViewModelFactory;

/**
 * Adapts the typed option factory to the untyped Mavericks view model factory interface.
 */
public final class ReportOptionMavericksFactory implements MavericksViewModelFactory {
    private final ReportOptionViewModelFactory viewModelFactory;

    ReportOptionMavericksFactory(ReportOptionViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public ReportOptionViewModel createViewModel(ReportOptionState state) {
        return viewModelFactory.createViewModel(state);
    }

    public static a_2<Object> create(ReportOptionViewModelFactory viewModelFactory) {
        return d_2.a(new ReportOptionMavericksFactory(viewModelFactory));
    }

    /**
     * The cast throws ClassCastException for any state that is not a ReportOptionState.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((ReportOptionState) state);
    }
}
