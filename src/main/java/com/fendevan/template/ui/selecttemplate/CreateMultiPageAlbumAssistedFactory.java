/*
 * Adapts CreateMultiPageAlbumViewModel_Factory to the ViewModelFactory interface: create casts the
 * generic Mavericks state and delegates through createViewModel to the wrapped factory's get, and
 * the static create wraps one instance in an InstanceFactory provider.
 */
package com.fendevan.template.ui.selecttemplate;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.Provider;

public final class CreateMultiPageAlbumAssistedFactory implements ViewModelFactory {
  private final CreateMultiPageAlbumViewModel_Factory factory;

  CreateMultiPageAlbumAssistedFactory(CreateMultiPageAlbumViewModel_Factory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type fails here with a ClassCastException.
    return createViewModel((CreateMultiPageAlbumState) state);
  }

  public CreateMultiPageAlbumViewModel createViewModel(CreateMultiPageAlbumState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> create(CreateMultiPageAlbumViewModel_Factory factory) {
    return dagger.internal.InstanceFactory.create(new CreateMultiPageAlbumAssistedFactory(factory));
  }
}
