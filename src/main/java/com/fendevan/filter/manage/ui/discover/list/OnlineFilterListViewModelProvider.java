/*
 * Adapts OnlineFilterListViewModelFactory to the generic ViewModelFactory interface. The static
 * create wraps a single adapter in a Dagger InstanceFactory, and the Mavericks overload casts the
 * state before delegating.
 */
package com.fendevan.filter.manage.ui.discover.list;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class OnlineFilterListViewModelProvider implements ViewModelFactory {
  private final OnlineFilterListViewModelFactory factory;

  OnlineFilterListViewModelProvider(OnlineFilterListViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(OnlineFilterListViewModelFactory factory) {
    return InstanceFactory.create(new OnlineFilterListViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException if a state of any other type is passed in.
    return createViewModel((OnlineFilterListViewState) state);
  }

  public OnlineFilterListViewModel createViewModel(OnlineFilterListViewState initialState) {
    return factory.get(initialState);
  }
}
