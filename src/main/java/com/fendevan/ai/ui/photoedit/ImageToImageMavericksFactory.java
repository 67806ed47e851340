/*
 * Adapts ImageToImageViewModelFactory to the generic ViewModelFactory contract. create takes a
 * base MavericksState, narrows it to ImageToImageViewState and hands it to the wrapped factory.
 * provider wraps a single adapter in an InstanceFactory, so every get on that Provider returns the
 * same object.
 */
package com.fendevan.ai.ui.photoedit;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class ImageToImageMavericksFactory implements ViewModelFactory {
  private final ImageToImageViewModelFactory factory;

  ImageToImageMavericksFactory(ImageToImageViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // Any other state type passed here fails with ClassCastException.
    return createViewModel((com.fendevan.ai.ui.photoedit.ImageToImageViewState) viewModelContext);
  }

  public ImageToImageViewModel createViewModel(
      com.fendevan.ai.ui.photoedit.ImageToImageViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> provider(ImageToImageViewModelFactory factory) {
    return InstanceFactory.create(new ImageToImageMavericksFactory(factory));
  }
}
