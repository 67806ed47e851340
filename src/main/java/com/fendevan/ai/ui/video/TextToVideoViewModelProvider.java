package com.fendevan.ai.ui.video;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d;
import dagger.internal.f;

import viewmodel.factory.ViewModelFactory;

/**
 * Lets the shared ViewModelFactory entry point build TextToVideoViewModel through the factory.
 */
public final class TextToVideoViewModelProvider implements ViewModelFactory {
  private final TextToVideoViewModelFactory factory;

  TextToVideoViewModelProvider(TextToVideoViewModelFactory factory) {
    this.factory = factory;
  }

  public static f<Object> create(TextToVideoViewModelFactory factory) {
    return d.a(new TextToVideoViewModelProvider(factory));
  }

  /**
   * The cast throws ClassCastException unless state is a TextToVideoViewState.
   */
  @Override
  public MavericksViewModel create(MavericksState state) {
    return createViewModel((TextToVideoViewState) state);
  }

  public TextToVideoViewModel createViewModel(TextToVideoViewState state) {
    return factory.get(state);
  }
}
