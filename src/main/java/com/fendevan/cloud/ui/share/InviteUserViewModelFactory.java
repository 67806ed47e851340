/*
 * Adapts InviteUserViewModelProviders to the generic ViewModelFactory contract by turning an
 * untyped Mavericks state into a new ShareSettingViewModel; create wraps one factory in a Provider
 * that returns that same instance on each get.
 */
package com.fendevan.cloud.ui.share;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class InviteUserViewModelFactory implements ViewModelFactory {
    private final InviteUserViewModelProviders factory;

    InviteUserViewModelFactory(InviteUserViewModelProviders factory) {
        this.factory = factory;
    }

    public ShareSettingViewModel createInviteUserViewModel(ShareLinkViewState viewState) {
        return factory.get(viewState);
    }

    @Override
    public MavericksViewModel createViewModel(MavericksState state) {
        // Anything other than a ShareLinkViewState throws ClassCastException here instead of
        // producing a view model.
        return createInviteUserViewModel((ShareLinkViewState) state);
    }

    public static Provider<Object> create(InviteUserViewModelProviders factory) {
        return InstanceFactory.create(new InviteUserViewModelFactory(factory));
    }
}
