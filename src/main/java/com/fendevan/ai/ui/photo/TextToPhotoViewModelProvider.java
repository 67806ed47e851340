/*
 * Adapts TextToPhotoViewModelFactory to ViewModelFactory so a generic MavericksState can produce a
 * TextToPhotoViewModel. The static create wraps one adapter in an InstanceFactory, which returns
 * that same adapter on every get.
 */
package com.fendevan.ai.ui.photo;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Factory which creates instances of the [TextToPhotoViewModel].
 */
public final class TextToPhotoViewModelProvider implements ViewModelFactory {
  private final TextToPhotoViewModelFactory factory;

  TextToPhotoViewModelProvider(TextToPhotoViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(TextToPhotoViewModelFactory factory) {
    return InstanceFactory.create(new TextToPhotoViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state other than a TextToPhotoViewState throws ClassCastException at this cast.
    return create((TextToPhotoViewState) state);
  }

  public TextToPhotoViewModel create(TextToPhotoViewState state) {
    return factory.get(state);
  }
}
