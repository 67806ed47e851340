/*
 * Lets code that knows only ViewModelFactory build a MixImageViewModel from a MavericksState by
 * narrowing it and passing it to the stored MixImageViewModelFactory. create wraps one adapter in
 * an InstanceFactory.
 */
package com.fendevan.ai.ui.miximage;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Factory which creates instances of the [MixImageViewModel].
 */
public final class MixImageViewModelProvider implements ViewModelFactory {
  private final MixImageViewModelFactory factory;

  MixImageViewModelProvider(MixImageViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(MixImageViewModelFactory factory) {
    return InstanceFactory.create(new MixImageViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException when the state is not a MixImageViewState.
    return create((MixImageViewState) state);
  }

  public MixImageViewModel create(MixImageViewState state) {
    return factory.get(state);
  }
}
