/*
 * Adapts TextToVideoViewModelFactory to the ViewModelFactory interface so a generic state can be
 * turned into a TextToVideoViewModel. The static create wraps one instance in a Provider<Object>
 * for injection.
 */
package com.fendevan.ai.ui.video;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class TextToVideoViewModelProvider implements ViewModelFactory {
  private final TextToVideoViewModelFactory factory;

  TextToVideoViewModelProvider(TextToVideoViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(TextToVideoViewModelFactory factory) {
    return InstanceFactory.create(new TextToVideoViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state that is not a TextToVideoViewState throws ClassCastException here, before the
    // factory is reached.
    return createViewModel((TextToVideoViewState) state);
  }

  public TextToVideoViewModel createViewModel(TextToVideoViewState state) {
    return factory.get(state);
  }
}
