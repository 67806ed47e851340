/*
 * Adapts CreditDetailListViewModelFactory to the generic ViewModelFactory contract: create
 * receives a MavericksState, casts it and forwards it to the wrapped factory.
 */
package com.fendevan.credit.ui.balance.list;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CreditDetailListViewModelProvider implements ViewModelFactory {
  private final CreditDetailListViewModelFactory factory;

  CreditDetailListViewModelProvider(CreditDetailListViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * A state of any other type fails this cast with ClassCastException before any view model is
   * built.
   */
  @Override
  public MavericksViewModel create(MavericksState initialState) {
    return createViewModel((CreditDetailListViewState) initialState);
  }

  public CreditDetailListViewModel createViewModel(CreditDetailListViewState initialState) {
    return factory.createViewModel(initialState);
  }

  /**
   * InstanceFactory wraps the single adapter built here, so every get on the result returns that
   * same object.
   */
  public static Provider<Object> create(CreditDetailListViewModelFactory factory) {
    return InstanceFactory.create(new CreditDetailListViewModelProvider(factory));
  }
}
