/*
 * Implements SantaCallSuccessViewModel.Factory by delegating to a SantaCallFactory. create
 * forwards to createViewModel, which passes the state unchanged to factory.create. provider wraps
 * one instance in an InstanceFactory, so every get on that Provider returns the same adapter.
 */
package com.fendevan.ai.ui.santacall;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SantaCallAssistedFactory
    implements SantaCallSuccessViewModel.Factory {
  private final SantaCallFactory factory;

  SantaCallAssistedFactory(SantaCallFactory factory) {
    this.factory = factory;
  }

  @Override public SantaCallSuccessViewModel createViewModel(SantaCallSuccessViewState initialState) {
    return factory.create(initialState);
  }

  @Override public SantaCallSuccessViewModel create(SantaCallSuccessViewState state) {
    return createViewModel(state);
  }

  public static Provider<SantaCallSuccessViewModel.Factory> provider(
      SantaCallFactory factory) {
    return InstanceFactory.create(new SantaCallAssistedFactory(factory));
  }
}
