/*
 * Wraps LanreZoStyleListViewModelFactory behind the generic ViewModelFactory interface: create
 * narrows a MavericksState to LanreZoStyleListViewState, createFromState hands it to the factory's
 * get method, and the static create exposes a single adapter through a Provider<Object>.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class LanreZoStyleListViewModelFactoryProvider implements ViewModelFactory {
  private final LanreZoStyleListViewModelFactory factory;

  LanreZoStyleListViewModelFactoryProvider(LanreZoStyleListViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // Throws ClassCastException unless the state is a LanreZoStyleListViewState.
    return createFromState((LanreZoStyleListViewState) initialState);
  }

  public LanreZoStyleListViewModel createFromState(LanreZoStyleListViewState initialState) {
    return factory.get(initialState);
  }

  /**
   * The adapter is built once here, so every get() on the returned Provider yields that same
   * object.
   */
  public static Provider<Object> create(LanreZoStyleListViewModelFactory factory) {
    return InstanceFactory.create(new LanreZoStyleListViewModelFactoryProvider(factory));
  }
}
