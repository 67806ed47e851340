/*
 * Exposes CreateAlbumViewModel_Factory as a ViewModelFactory, so a generic MavericksState can be
 * turned into a CreateAlbumViewModel.
 */
package com.fendevan.filter.manage.ui.create;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import viewmodel.factory.ViewModelFactory;

public final class CreateAlbumViewModel_Factory_Provider implements ViewModelFactory {

  private final CreateAlbumViewModel_Factory factory;

  CreateAlbumViewModel_Factory_Provider(CreateAlbumViewModel_Factory factory) {
    this.factory = factory;
  }

  public static javax.inject.Provider<Object> create(CreateAlbumViewModel_Factory factory) {
    // Wrapped by InstanceFactory, so the provider always returns this one adapter.
    return InstanceFactory.create(new CreateAlbumViewModel_Factory_Provider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Only a CreateAlbumViewState works here; any other state type fails the cast with
    // ClassCastException.
    return createViewModel((CreateAlbumViewState) state);
  }

  public CreateAlbumViewModel createViewModel(CreateAlbumViewState state) {
    return factory.get(state);
  }
}
