/*
 * Adapts the state-only ManageAlbumViewModelFactory to the generic ViewModelFactory interface.
 * create casts the incoming MavericksState to ManageAlbumViewState and delegates, and the static
 * create wraps one instance in a Provider for injection.
 */
package com.fendevan.filter.manage.ui.create.manage;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ManageAlbumViewModelAssistedFactory implements ViewModelFactory {
  private final ManageAlbumViewModelFactory factory;

  ManageAlbumViewModelAssistedFactory(ManageAlbumViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(ManageAlbumViewModelFactory factory) {
    return InstanceFactory.create(new ManageAlbumViewModelAssistedFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewState) {
    // A state of any other type fails here with ClassCastException.
    return createViewModel((ManageAlbumViewState) viewState);
  }

  public ManageAlbumViewModel createViewModel(ManageAlbumViewState state) {
    return factory.get(state);
  }
}
