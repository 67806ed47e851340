/*
 * Adapts TextToSpeechViewModelFactory to the ViewModelFactory interface so a generic state can be
 * turned into a TextToSpeechViewModel. The static create wraps one instance in a Provider<Object>
 * for injection.
 */
package com.fendevan.ai.ui.tts;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class TextToSpeechViewModelProvider implements ViewModelFactory {
  private final TextToSpeechViewModelFactory factory;

  TextToSpeechViewModelProvider(TextToSpeechViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(TextToSpeechViewModelFactory factory) {
    return InstanceFactory.create(new TextToSpeechViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state that is not a TextToSpeechViewState throws ClassCastException here, before the
    // factory is reached.
    return createViewModel((TextToSpeechViewState) state);
  }

  public TextToSpeechViewModel createViewModel(TextToSpeechViewState state) {
    return factory.get(state);
  }
}
