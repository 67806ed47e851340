/*
 * Turns a view model request that carries only a state into a CustomCreateFilterViewModel. The
 * static create wraps one adapter around the given factory in a Dagger InstanceFactory, a provider
 * that hands back that same adapter on every get. create(MavericksState) casts the state and
 * passes it to createViewModel, which asks the factory's get for the view model.
 */
package com.fendevan.filter.manage.ui.custom;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import viewmodel.factory.ViewModelFactory;

public final class CustomCreateFilterViewModelAssistedFactory implements ViewModelFactory {
  private final CustomCreateFilterViewModelFactory factory;

  CustomCreateFilterViewModelAssistedFactory(CustomCreateFilterViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(CustomCreateFilterViewModelFactory factory) {
    Provider<Object> provider = InstanceFactory.create(new CustomCreateFilterViewModelAssistedFactory(factory));
    return provider;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException if any state other than CustomCreateFilterViewState
    // reaches this method.
    return createViewModel((CustomCreateFilterViewState) state);
  }

  public CustomCreateFilterViewModel createViewModel(CustomCreateFilterViewState initialState) {
    return factory.get(initialState);
  }
}
