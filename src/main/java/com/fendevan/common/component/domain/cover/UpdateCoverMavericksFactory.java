/*
 * Adapts the generic Mavericks factory interface to the cover-update view model: create casts the
 * incoming state and passes it to the wrapped UpdateCoverViewModelFactory, which builds the view
 * model.
 */
package com.fendevan.common.component.domain.cover;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import viewmodel.factory.ViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UpdateCoverMavericksFactory implements ViewModelFactory {
    private final UpdateCoverViewModelFactory factory;

    UpdateCoverMavericksFactory(UpdateCoverViewModelFactory factory2) {
        this.factory = factory2;
    }

    /**
     * Every get on the returned provider yields this one adapter.
     */
    public static Provider<Object> create(UpdateCoverViewModelFactory factory2) {
        return InstanceFactory.create(new UpdateCoverMavericksFactory(factory2));
    }

    @Override
    public MavericksViewModel create(MavericksState mavericksState) {
        // A state of any other type fails here with ClassCastException.
        return createUpdateCoverViewModel((UpdateCoverViewState) mavericksState);
    }

    public UpdateCoverViewModel createUpdateCoverViewModel(UpdateCoverViewState updateCoverViewState) {
        return this.factory.createViewModel(updateCoverViewState);
    }
}
