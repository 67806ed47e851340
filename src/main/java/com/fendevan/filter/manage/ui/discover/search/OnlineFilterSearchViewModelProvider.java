/*
 * Adapts OnlineFilterSearchViewModelFactory to the generic ViewModelFactory interface, so a
 * Mavericks state becomes an OnlineFilterSearchViewModel. The static create wraps a single adapter
 * in a Dagger InstanceFactory.
 */
package com.fendevan.filter.manage.ui.discover.search;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class OnlineFilterSearchViewModelProvider implements ViewModelFactory {
  private final OnlineFilterSearchViewModelFactory factory;

  OnlineFilterSearchViewModelProvider(OnlineFilterSearchViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(OnlineFilterSearchViewModelFactory factory) {
    return InstanceFactory.create(new OnlineFilterSearchViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException if a state of any other type is passed in.
    return createViewModel((OnlineFilterSearchViewState) state);
  }

  public OnlineFilterSearchViewModel createViewModel(OnlineFilterSearchViewState initialState) {
    return factory.get(initialState);
  }
}
