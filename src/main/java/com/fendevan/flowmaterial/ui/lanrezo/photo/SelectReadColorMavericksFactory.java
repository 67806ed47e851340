/*
 * Wraps SelectReadColorViewModelFactory as a MavericksViewModelFactory. newInstance packs one
 * adapter into a Dagger Provider, and create casts the generic state to SelectReadColorViewState
 * and hands it to the wrapped factory through createViewModel.
 */
package com.fendevan.flowmaterial.ui.lanrezo.photo;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.MavericksViewModelFactory;

public final class SelectReadColorMavericksFactory implements MavericksViewModelFactory {
  private final SelectReadColorViewModelFactory factory;

  SelectReadColorMavericksFactory(SelectReadColorViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> newInstance(SelectReadColorViewModelFactory factory) {
    return InstanceFactory.create(new SelectReadColorMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // States of another type make this cast throw ClassCastException.
    return createViewModel((SelectReadColorViewState) state);
  }

  public SelectReadColorViewModel createViewModel(SelectReadColorViewState state) {
    return factory.get(state);
  }
}
