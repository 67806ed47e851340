/*
 * Bridges SetupAIKeyViewModelFactory to the ViewModelFactory interface so a plain MavericksState
 * can produce a SetupAIKeyViewModel. create wraps one adapter in an InstanceFactory provider,
 * which returns that same adapter each time.
 */
package com.fendevan.ai.ui.market.setup;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Factory which creates instances of the [SetupAIKeyViewModel].
 */
public final class SetupAIKeyViewModelProvider implements ViewModelFactory {
  private final SetupAIKeyViewModelFactory factory;

  SetupAIKeyViewModelProvider(SetupAIKeyViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(SetupAIKeyViewModelFactory factory) {
    return InstanceFactory.create(new SetupAIKeyViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Narrowing to SetupAIKeyViewState throws ClassCastException for any other state class.
    return create((SetupAIKeyViewState) state);
  }

  public SetupAIKeyViewModel create(SetupAIKeyViewState state) {
    return factory.get(state);
  }
}
