/*
 * Adapts LatestTemplatesViewModelFactory to the Mavericks factory interface. build casts the
 * untyped state and forwards it through createViewModel to factory.get.
 */
package com.fendevan.template.ui.latest;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.MavericksViewModelFactory;

public final class LatestTemplatesViewModelProvider implements MavericksViewModelFactory {
  private final LatestTemplatesViewModelFactory factory;

  LatestTemplatesViewModelProvider(LatestTemplatesViewModelFactory factory) {
    this.factory = factory;
  }

  public LatestTemplatesViewModel createViewModel(LatestTemplatesViewState state) {
    return factory.get(state);
  }

  public static inject.Provider<Object> create(LatestTemplatesViewModelFactory factory) {
    // The constructor is package-private, so code outside the package builds the adapter here.
    // InstanceFactory wraps this one adapter so that each get() returns it.
    return dagger.internal.InstanceFactory.create(new LatestTemplatesViewModelProvider(factory));
  }

  // Untyped entry point; the state is expected to be a LatestTemplatesViewState.
  @Override
  public MavericksViewModel build(MavericksState state) {
    // Any other state type throws ClassCastException; a null state passes the cast unchanged.
    return createViewModel((LatestTemplatesViewState) state);
  }
}
