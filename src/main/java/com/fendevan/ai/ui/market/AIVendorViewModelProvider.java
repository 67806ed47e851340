/*
 * Lets code that only knows ViewModelFactory build an AIVendorViewModel from a MavericksState. It
 * does this by narrowing the state and passing it to the stored AIVendorViewModelFactory, which is
 * wrapped once per create call.
 */
package com.fendevan.ai.ui.market;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Factory which creates instances of the [AIVendorViewModel].
 */
public final class AIVendorViewModelProvider implements ViewModelFactory {
  private final AIVendorViewModelFactory factory;

  AIVendorViewModelProvider(AIVendorViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(AIVendorViewModelFactory factory) {
    return InstanceFactory.create(new AIVendorViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other class fails this cast with ClassCastException before the factory is
    // reached.
    return create((AIVendorViewState) state);
  }

  public AIVendorViewModel create(AIVendorViewState state) {
    return factory.get(state);
  }
}
