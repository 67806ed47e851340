/*
 * Adapts a ReportCommentViewModelFactory to the ViewModelFactory interface. The generic create
 * casts the incoming Mavericks state and passes it through createViewModel to that factory. The
 * static create wraps one adapter in a Dagger provider that returns that same adapter.
 */
package com.fendevan.flowmaterial.ui.report.comment;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class ReportCommentMavericksFactory implements ViewModelFactory {
    private final ReportCommentViewModelFactory viewModelFactory;

    ReportCommentMavericksFactory(ReportCommentViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public ReportCommentViewModel createViewModel(ReportCommentState state) {
        return viewModelFactory.createViewModel(state);
    }

    public static Provider<Object> create(ReportCommentViewModelFactory viewModelFactory) {
        return InstanceFactory.create(new ReportCommentMavericksFactory(viewModelFactory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // Any state that is not a ReportCommentState throws ClassCastException here, before the
        // factory runs.
        return createViewModel((ReportCommentState) state);
    }
}
