/*
 * Adapts AIBasePendingViewModelFactory to the ViewModelFactory interface, so a Mavericks state can
 * be turned into an AIBasePendingViewModel. createProvider wraps one adapter in an
 * InstanceFactory, so that provider always hands back the same adapter.
 */
package com.fendevan.ai.ui.base;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;

public final class AIBasePendingViewModelFactoryProvider implements ViewModelFactory {
  private final AIBasePendingViewModelFactory factory;

  AIBasePendingViewModelFactoryProvider(AIBasePendingViewModelFactory factory) {
    this.factory = factory;
  }

  public static dagger.internal.Provider<Object> createProvider(AIBasePendingViewModelFactory factory) {
    return InstanceFactory.create(new AIBasePendingViewModelFactoryProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // The cast throws ClassCastException if the state is not an AIBasePendingViewState.
    return createViewModel((AIBasePendingViewState) initialState);
  }

  public AIBasePendingViewModel createViewModel(AIBasePendingViewState initialState) {
    return factory.getViewModel(initialState);
  }
}
