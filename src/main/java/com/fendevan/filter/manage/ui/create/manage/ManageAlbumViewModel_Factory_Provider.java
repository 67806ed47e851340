/*
 * Exposes ManageAlbumViewModel_Factory as a ViewModelFactory, so a generic MavericksState can
 * produce a ManageAlbumViewModel.
 */
package com.fendevan.filter.manage.ui.create.manage;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import viewmodel.factory.ViewModelFactory;

public final class ManageAlbumViewModel_Factory_Provider implements ViewModelFactory {

  private final ManageAlbumViewModel_Factory factory;

  ManageAlbumViewModel_Factory_Provider(ManageAlbumViewModel_Factory factory) {
    this.factory = factory;
  }

  public static javax.inject.Provider<Object> create(ManageAlbumViewModel_Factory factory) {
    // InstanceFactory holds this one adapter, so each get on the returned provider gives the same
    // object.
    return InstanceFactory.create(new ManageAlbumViewModel_Factory_Provider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast accepts only a ManageAlbumViewState; any other state throws ClassCastException.
    return createViewModel((ManageAlbumViewState) state);
  }

  public ManageAlbumViewModel createViewModel(ManageAlbumViewState state) {
    return factory.get(state);
  }
}
