/*
 * Bridges the untyped ViewModelFactory interface to LanreZoColorListViewModelFactory, so callers
 * with only a MavericksState can obtain a LanreZoColorListViewModel; create(state) casts,
 * createFromState delegates, and the static create wraps one adapter in a Provider.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class LanreZoColorListViewModelFactoryProvider implements ViewModelFactory {
  private final LanreZoColorListViewModelFactory factory;

  LanreZoColorListViewModelFactoryProvider(LanreZoColorListViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    return createFromState((LanreZoColorListViewState) initialState);
  }

  public LanreZoColorListViewModel createFromState(LanreZoColorListViewState initialState) {
    return factory.createViewModel(initialState);
  }

  public static Provider<Object> create(LanreZoColorListViewModelFactory factory) {
    // InstanceFactory's Provider hands back this same adapter instance on every get() call.
    return InstanceFactory.create(new LanreZoColorListViewModelFactoryProvider(factory));
  }
}
