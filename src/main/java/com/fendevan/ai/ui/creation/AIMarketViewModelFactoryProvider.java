/*
 * Exposes AIMarketViewModelFactory through the ViewModelFactory interface, so Mavericks can build
 * an AIMarketViewModel from a state object. createProvider wraps one adapter in an
 * InstanceFactory, so the returned provider always yields that same adapter.
 */
package com.fendevan.ai.ui.creation;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AIMarketViewModelFactoryProvider implements ViewModelFactory {
  private final AIMarketViewModelFactory factory;

  AIMarketViewModelFactoryProvider(AIMarketViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> createProvider(AIMarketViewModelFactory factory) {
    return InstanceFactory.create(new AIMarketViewModelFactoryProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // Throws ClassCastException if given any state other than an AIMarketViewState.
    return createViewModel((AIMarketViewState) initialState);
  }

  public AIMarketViewModel createViewModel(AIMarketViewState initialState) {
    return factory.getViewModel(initialState);
  }
}
