/*
 * Adapts SantaCallViewModelFactory to the generic ViewModelFactory contract. create narrows the
 * incoming MavericksState to SantaCallViewState and delegates to the wrapped factory. provider
 * wraps one adapter in an InstanceFactory, so each get on that Provider yields the same object.
 */
package com.fendevan.ai.ui.santacall;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class SantaCallMavericksFactory implements ViewModelFactory {
  private final SantaCallViewModelFactory factory;

  SantaCallMavericksFactory(SantaCallViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // A state of any other type fails here with ClassCastException.
    return createViewModel((com.fendevan.ai.ui.santacall.SantaCallViewState) viewModelContext);
  }

  public SantaCallViewModel createViewModel(
      com.fendevan.ai.ui.santacall.SantaCallViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> provider(SantaCallViewModelFactory factory) {
    return InstanceFactory.create(new SantaCallMavericksFactory(factory));
  }
}
