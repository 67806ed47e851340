/*
 * Creates LatestTemplatesViewModel instances for Mavericks. It delegates to
 * LatestTemplatesViewModelFactory and offers itself through a provider that always returns the
 * same instance.
 */
package com.fendevan.template.ui.latest;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LatestTemplatesViewModelAssistedFactory implements ViewModelFactory {
  private final LatestTemplatesViewModelFactory factory;

  LatestTemplatesViewModelAssistedFactory(LatestTemplatesViewModelFactory factory) {
    this.factory = factory;
  }

  public LatestTemplatesViewModel createViewModel(LatestTemplatesViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> create(
      LatestTemplatesViewModelFactory factory) {
    return InstanceFactory.create(new LatestTemplatesViewModelAssistedFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException for any state that is not a LatestTemplatesViewState.
    return this.createViewModel((LatestTemplatesViewState) state);
  }
}
