/*
 * Bridges LanreZoColorListViewModelFactory to AssistedViewModelFactory, so view models can be
 * requested with only a MavericksState. All construction is delegated, and this class keeps no
 * state besides the wrapped factory.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color;

import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.AssistedViewModelFactory;

@SuppressWarnings("unchecked")
public final class LanreZoColorListMavericksFactory implements AssistedViewModelFactory {
  private final LanreZoColorListViewModelFactory factory;

  LanreZoColorListMavericksFactory(LanreZoColorListViewModelFactory factory) {
    this.factory = factory;
  }

  public LanreZoColorListViewModel createViewModel(final LanreZoColorListViewState state) {
    return factory.createViewModel(state);
  }

  public static nq.Provider<Object> create(
      final LanreZoColorListViewModelFactory factory) {
    // InstanceFactory returns this single wrapper on every get(), so the underlying factory is
    // shared by all requests.
    return dagger.internal.InstanceFactory.create(new LanreZoColorListMavericksFactory(factory));
  }

  /**
   * Any state other than LanreZoColorListViewState throws ClassCastException here. Null passes
   * the cast and reaches the view model constructor.
   */
  @java.lang.Override
  public MavericksViewModel create(final com.airbnb.mvrx.MavericksState state) {
    return this.createViewModel((LanreZoColorListViewState) state);
  }
}
