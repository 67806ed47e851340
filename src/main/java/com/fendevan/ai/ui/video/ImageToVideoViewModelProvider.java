/*
 * Adapts ImageToVideoViewModelFactory to the ViewModelFactory interface so a generic state can be
 * turned into an ImageToVideoViewModel. The static create wraps one instance in a Provider<Object>
 * for injection.
 */
package com.fendevan.ai.ui.video;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class ImageToVideoViewModelProvider implements ViewModelFactory {
  private final ImageToVideoViewModelFactory factory;

  ImageToVideoViewModelProvider(ImageToVideoViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(ImageToVideoViewModelFactory factory) {
    return InstanceFactory.create(new ImageToVideoViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state that is not an ImageToVideoViewState throws ClassCastException here, before the
    // factory is reached.
    return createViewModel((ImageToVideoViewState) state);
  }

  public ImageToVideoViewModel createViewModel(ImageToVideoViewState state) {
    return factory.get(state);
  }
}
