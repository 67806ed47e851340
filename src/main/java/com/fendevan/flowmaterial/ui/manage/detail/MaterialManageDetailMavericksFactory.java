/*
 * Adapts a MaterialManageDetailViewModelProvider to the ViewModelFactory interface. The generic
 * create casts the incoming Mavericks state and passes it through createViewModel to
 * provideViewModel. The static create wraps one such adapter in a Dagger provider that returns
 * that same adapter.
 */
package com.fendevan.flowmaterial.ui.manage.detail;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class MaterialManageDetailMavericksFactory implements ViewModelFactory {
    private final MaterialManageDetailViewModelProvider viewModelFactory;

    MaterialManageDetailMavericksFactory(MaterialManageDetailViewModelProvider viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public MaterialManageDetailViewModel createViewModel(MaterialManageDetailState state) {
        return viewModelFactory.provideViewModel(state);
    }

    public static Provider<Object> create(MaterialManageDetailViewModelProvider viewModelFactory) {
        return InstanceFactory.create(new MaterialManageDetailMavericksFactory(viewModelFactory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // Any state that is not a MaterialManageDetailState throws ClassCastException here, before
        // the provider is called.
        return createViewModel((MaterialManageDetailState) state);
    }
}
