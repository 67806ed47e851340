/*
 * Exposes the album-creation factory through the ViewModelFactory interface. create narrows the
 * incoming Mavericks state to the creation state and delegates to the factory's get.
 */
package com.fendevan.filter.manage.ui.create;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import viewmodel.factory.ViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CreateAlbumViewModelProvider implements ViewModelFactory {
  private final CreateAlbumViewModelFactory factory;

  /**
   * Create a new factory for a view model
   *
   * @param factory the factory.
   */
  CreateAlbumViewModelProvider(CreateAlbumViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> createFactory(CreateAlbumViewModelFactory factory) {
    // Wrapped in Dagger's InstanceFactory, which hands out this same adapter on every get.
    return InstanceFactory.create(new CreateAlbumViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // Passing a state of any other type throws ClassCastException here.
    return createViewModel((CreateAlbumViewState) viewModelContext);
  }

  public CreateAlbumViewModel createViewModel(CreateAlbumViewState initialState) {
    return factory.get(initialState);
  }
}
