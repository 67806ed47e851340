/*
 * Adapts a ReportOptionViewModelFactory to the ViewModelFactory interface. The generic create
 * casts the incoming Mavericks state and passes it through createViewModel to that factory. The
 * static create wraps one adapter in a Dagger provider that returns that same adapter.
 */
package com.fendevan.flowmaterial.ui.report.option;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class ReportOptionMavericksFactory implements ViewModelFactory {
    private final ReportOptionViewModelFactory viewModelFactory;

    ReportOptionMavericksFactory(ReportOptionViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public ReportOptionViewModel createViewModel(ReportOptionState state) {
        return viewModelFactory.createViewModel(state);
    }

    public static Provider<Object> create(ReportOptionViewModelFactory viewModelFactory) {
        return InstanceFactory.create(new ReportOptionMavericksFactory(viewModelFactory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // Any state that is not a ReportOptionState throws ClassCastException here, before the
        // factory runs.
        return createViewModel((ReportOptionState) state);
    }
}
