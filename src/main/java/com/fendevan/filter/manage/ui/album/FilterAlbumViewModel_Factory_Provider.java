/*
 * Adapts FilterAlbumViewModel_Factory to the ViewModelFactory interface, so a generic
 * MavericksState can produce a FilterAlbumViewModel.
 */
package com.fendevan.filter.manage.ui.album;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import viewmodel.factory.ViewModelFactory;

public final class FilterAlbumViewModel_Factory_Provider implements ViewModelFactory {

  private final FilterAlbumViewModel_Factory factory;

  FilterAlbumViewModel_Factory_Provider(FilterAlbumViewModel_Factory factory) {
    this.factory = factory;
  }

  public static javax.inject.Provider<Object> create(FilterAlbumViewModel_Factory factory) {
    // InstanceFactory wraps this single adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new FilterAlbumViewModel_Factory_Provider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast needs a FilterAlbumViewState; a state of any other type throws ClassCastException.
    return createViewModel((FilterAlbumViewState) state);
  }

  public FilterAlbumViewModel createViewModel(FilterAlbumViewState state) {
    return factory.get(state);
  }
}
