/*
 * Adapts DiscoveryViewModelFactory to the Mavericks factory interface. create casts the untyped
 * state and forwards it through createViewModel to factory.get.
 */
package com.fendevan.template.ui.discovery;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import mavericks.MavericksViewModelFactory;

public final class DiscoveryViewModelProvider implements MavericksViewModelFactory {
  private final DiscoveryViewModelFactory factory;

  DiscoveryViewModelProvider(DiscoveryViewModelFactory factory) {
    this.factory = factory;
  }

  public DiscoveryViewModel createViewModel(DiscoveryViewState state) {
    return factory.get(state);
  }

  public static dagger.internal.Provider<Object> create(DiscoveryViewModelFactory factory) {
    // The constructor is package-private, so code outside the package builds the adapter through
    // this method. InstanceFactory hands back this same adapter on every get().
    return InstanceFactory.create(new DiscoveryViewModelProvider(factory));
  }

  // Untyped entry point; the state is expected to be a DiscoveryViewState.
  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type throws ClassCastException; a null state passes the cast unchanged.
    return createViewModel((DiscoveryViewState) state);
  }
}
