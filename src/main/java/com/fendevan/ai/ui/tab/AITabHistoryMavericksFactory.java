/*
 * Adapts AITabHistoryViewModelFactory to the generic ViewModelFactory contract. create narrows the
 * incoming MavericksState to AITabHistoryViewState and delegates to the wrapped factory. provider
 * wraps a single adapter in an InstanceFactory, so every get on that Provider returns the same
 * object.
 */
package com.fendevan.ai.ui.tab;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class AITabHistoryMavericksFactory implements ViewModelFactory {
  private final AITabHistoryViewModelFactory factory;

  AITabHistoryMavericksFactory(AITabHistoryViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // Any other state type fails here with ClassCastException.
    return createViewModel((com.fendevan.ai.ui.tab.AITabHistoryViewState) viewModelContext);
  }

  public AITabHistoryViewModel createViewModel(
      com.fendevan.ai.ui.tab.AITabHistoryViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> provider(AITabHistoryViewModelFactory factory) {
    return InstanceFactory.create(new AITabHistoryMavericksFactory(factory));
  }
}
