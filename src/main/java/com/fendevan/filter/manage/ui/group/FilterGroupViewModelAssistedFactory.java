/*
 * Turns a view model request that carries only a state into a FilterGroupViewModel. create wraps
 * one adapter in a Dagger InstanceFactory, which returns that same adapter on every get.
 * create(MavericksState) casts the state and delegates to the factory.
 */
package com.fendevan.filter.manage.ui.group;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import viewmodel.factory.ViewModelFactory;

public final class FilterGroupViewModelAssistedFactory implements ViewModelFactory {
  private final FilterGroupViewModelFactory factory;

  FilterGroupViewModelAssistedFactory(FilterGroupViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(FilterGroupViewModelFactory factory) {
    Provider<Object> provider = InstanceFactory.create(new FilterGroupViewModelAssistedFactory(factory));
    return provider;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Throws ClassCastException for any state other than FilterGroupViewState.
    return createViewModel((FilterGroupViewState) state);
  }

  public FilterGroupViewModel createViewModel(FilterGroupViewState initialState) {
    return factory.get(initialState);
  }
}
