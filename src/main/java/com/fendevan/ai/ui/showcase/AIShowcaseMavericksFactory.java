/*
 * Adapts AIShowcaseViewModelFactory to the generic ViewModelFactory contract. create narrows the
 * incoming MavericksState to AIShowcaseViewState and delegates to the wrapped factory. provider
 * wraps a single adapter in an InstanceFactory, so every get on that Provider returns the same
 * object.
 */
package com.fendevan.ai.ui.showcase;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class AIShowcaseMavericksFactory implements ViewModelFactory {
  private final AIShowcaseViewModelFactory factory;

  AIShowcaseMavericksFactory(AIShowcaseViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // Any other state type fails here with ClassCastException.
    return createViewModel((com.fendevan.ai.ui.showcase.AIShowcaseViewState) viewModelContext);
  }

  public AIShowcaseViewModel createViewModel(
      com.fendevan.ai.ui.showcase.AIShowcaseViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> provider(AIShowcaseViewModelFactory factory) {
    return InstanceFactory.create(new AIShowcaseMavericksFactory(factory));
  }
}
