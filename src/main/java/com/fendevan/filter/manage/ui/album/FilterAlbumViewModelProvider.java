/*
 * Adapts the album view model factory to the ViewModelFactory interface, so a generic create call
 * given a Mavericks state yields an album view model.
 */
package com.fendevan.filter.manage.ui.album;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class FilterAlbumViewModelProvider implements ViewModelFactory {
  private final FilterAlbumViewModelFactory factory;

  /**
   * Create a new factory for a view model
   *
   * @param factory the factory.
   */
  FilterAlbumViewModelProvider(FilterAlbumViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> createFactory(FilterAlbumViewModelFactory factory) {
    // Dagger's InstanceFactory returns this single adapter from every get, so one adapter serves
    // all requests.
    return InstanceFactory.create(new FilterAlbumViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // The cast throws ClassCastException if a state of any other type is passed in.
    return createViewModel((FilterAlbumViewState) viewModelContext);
  }

  public FilterAlbumViewModel createViewModel(FilterAlbumViewState initialState) {
    return factory.get(initialState);
  }
}
