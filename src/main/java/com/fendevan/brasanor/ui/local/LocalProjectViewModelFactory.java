/*
 * Adapts the creator to the generic ViewModelFactory contract: an untyped MavericksState is cast
 * to LocalProjectViewState and handed to the creator. The static create method wraps one factory
 * instance in a Dagger InstanceFactory so it can be supplied as a Provider.
 */
package com.fendevan.brasanor.ui.local;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LocalProjectViewModelFactory implements ViewModelFactory {
  private final LocalProjectViewModelCreator creator;

  LocalProjectViewModelFactory(LocalProjectViewModelCreator creator) {
    this.creator = creator;
  }

  public static Provider<Object> create(LocalProjectViewModelCreator creator) {
    return InstanceFactory.create(new LocalProjectViewModelFactory(creator));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type fails here with a ClassCastException.
    return createLocalProjectViewModel((LocalProjectViewState) state);
  }

  public LocalProjectViewModel createLocalProjectViewModel(LocalProjectViewState state) {
    return creator.createViewModel(state);
  }
}
