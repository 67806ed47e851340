/*
 * Adapts FilterDiscoverViewModelFactory to the generic ViewModelFactory interface, so a Mavericks
 * state can be turned into a FilterDiscoverViewModel. The static create wraps one adapter in a
 * Dagger InstanceFactory.
 */
package com.fendevan.filter.manage.ui.discover;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class FilterDiscoverViewModelProvider implements ViewModelFactory {
  private final FilterDiscoverViewModelFactory factory;

  FilterDiscoverViewModelProvider(FilterDiscoverViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(FilterDiscoverViewModelFactory factory) {
    return InstanceFactory.create(new FilterDiscoverViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException if a state of any other type is passed in.
    return createViewModel((FilterDiscoverViewState) state);
  }

  public FilterDiscoverViewModel createViewModel(FilterDiscoverViewState initialState) {
    return factory.get(initialState);
  }
}
