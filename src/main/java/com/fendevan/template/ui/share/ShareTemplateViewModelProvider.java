/*
 * Exposes ShareTemplateViewModelFactory through the ViewModelFactory interface. create wraps one
 * adapter instance in a Dagger InstanceFactory. create(MavericksState) narrows the state and
 * delegates to the factory's get.
 */
package com.fendevan.template.ui.share;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ShareTemplateViewModelProvider implements ViewModelFactory {

    private final ShareTemplateViewModelFactory factory;

    ShareTemplateViewModelProvider(ShareTemplateViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(ShareTemplateViewModelFactory factory) {
        return InstanceFactory.create(new ShareTemplateViewModelProvider(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // Passing a state of any other type makes this cast throw ClassCastException.
        return createViewModel((ShareTemplateViewState) state);
    }

    public ShareTemplateViewModel createViewModel(ShareTemplateViewState state) {
        return factory.get(state);
    }
}
