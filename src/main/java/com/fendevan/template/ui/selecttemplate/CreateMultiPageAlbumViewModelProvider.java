/*
 * Lets the ViewModelFactory interface create CreateMultiPageAlbumViewModel instances. provide
 * wraps a single adapter in a Dagger InstanceFactory. Each create(MavericksState) call narrows the
 * state and forwards it to CreateMultiPageAlbumViewModelFactory.get.
 */
package com.fendevan.template.ui.selecttemplate;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CreateMultiPageAlbumViewModelProvider implements ViewModelFactory {

    private final CreateMultiPageAlbumViewModelFactory factory;

    CreateMultiPageAlbumViewModelProvider(CreateMultiPageAlbumViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> provide(CreateMultiPageAlbumViewModelFactory factory) {
        return InstanceFactory.create(new CreateMultiPageAlbumViewModelProvider(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // Any state that is not a CreateMultiPageAlbumState makes this cast throw
        // ClassCastException.
        return createViewModel((CreateMultiPageAlbumState) state);
    }

    public CreateMultiPageAlbumViewModel createViewModel(CreateMultiPageAlbumState state) {
        return factory.get(state);
    }
}
