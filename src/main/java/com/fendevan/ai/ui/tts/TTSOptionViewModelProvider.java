/*
 * Adapts TTSOptionViewModelFactory to the ViewModelFactory interface so a generic state can be
 * turned into a TTSOptionViewModel. The static create wraps one instance in a Provider<Object> for
 * injection.
 */
package com.fendevan.ai.ui.tts;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class TTSOptionViewModelProvider implements ViewModelFactory {
  private final TTSOptionViewModelFactory factory;

  TTSOptionViewModelProvider(TTSOptionViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(TTSOptionViewModelFactory factory) {
    return InstanceFactory.create(new TTSOptionViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state that is not a TTSOptionState throws ClassCastException here, before the factory is
    // reached.
    return createViewModel((TTSOptionState) state);
  }

  public TTSOptionViewModel createViewModel(TTSOptionState state) {
    return factory.get(state);
  }
}
