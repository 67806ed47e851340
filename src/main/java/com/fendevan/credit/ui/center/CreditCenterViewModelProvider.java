/*
 * Exposes CreditCenterViewModelFactory through the generic ViewModelFactory interface, casting the
 * incoming MavericksState to CreditCenterViewState before forwarding it.
 */
package com.fendevan.credit.ui.center;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CreditCenterViewModelProvider implements ViewModelFactory {
  private final CreditCenterViewModelFactory factory;

  CreditCenterViewModelProvider(CreditCenterViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Passing a state of any other type throws ClassCastException before the factory is reached.
   */
  @Override
  public MavericksViewModel create(MavericksState initialState) {
    return createViewModel((CreditCenterViewState) initialState);
  }

  public CreditCenterViewModel createViewModel(CreditCenterViewState initialState) {
    return factory.createViewModel(initialState);
  }

  /**
   * The returned provider always yields the one adapter built here.
   */
  public static Provider<Object> create(CreditCenterViewModelFactory factory) {
    return InstanceFactory.create(new CreditCenterViewModelProvider(factory));
  }
}
