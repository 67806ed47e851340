/*
 * Adapts LanreZoStyleListViewModelFactory to MavericksViewModelFactory. newInstance wraps a single
 * adapter in a Dagger Provider typed as Provider<Object>, so callers receive it untyped. create
 * narrows the state, and createViewModel forwards it to the wrapped factory, which builds a new
 * view model on each call.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.MavericksViewModelFactory;

public final class LanreZoStyleListMavericksFactory implements MavericksViewModelFactory {
  private final LanreZoStyleListViewModelFactory factory;

  LanreZoStyleListMavericksFactory(LanreZoStyleListViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> newInstance(LanreZoStyleListViewModelFactory factory) {
    return InstanceFactory.create(new LanreZoStyleListMavericksFactory(factory));
  }

  /**
   * The cast throws ClassCastException for any state other than LanreZoStyleListViewState.
   */
  @Override
  public MavericksViewModel create(MavericksState state) {
    return createViewModel((LanreZoStyleListViewState) state);
  }

  public LanreZoStyleListViewModel createViewModel(LanreZoStyleListViewState state) {
    return factory.get(state);
  }
}
