/*
 * Adapts a SubtitleMaterialListViewModelProvider to the ViewModelFactory interface. The generic
 * create casts the incoming Mavericks state and passes it through createViewModel to
 * provideViewModel. The static create wraps one such adapter in a Dagger provider that returns
 * that same adapter.
 */
package com.fendevan.flowmaterial.ui.list.subtitle;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class SubtitleMaterialListMavericksFactory implements ViewModelFactory {
    private final SubtitleMaterialListViewModelProvider viewModelFactory;

    SubtitleMaterialListMavericksFactory(SubtitleMaterialListViewModelProvider viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public SubtitleMaterialListViewModel createViewModel(SubtitleMaterialListState state) {
        return viewModelFactory.provideViewModel(state);
    }

    public static Provider<Object> create(SubtitleMaterialListViewModelProvider viewModelFactory) {
        return InstanceFactory.create(new SubtitleMaterialListMavericksFactory(viewModelFactory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // Any state that is not a SubtitleMaterialListState throws ClassCastException here, before
        // the provider is called.
        return createViewModel((SubtitleMaterialListState) state);
    }
}
