/*
 * Adapts RestylePhotoViewModelFactory to the generic ViewModelFactory contract. create narrows the
 * incoming MavericksState to RestylePhotoViewState and delegates to the wrapped factory. provider
 * wraps a single adapter in an InstanceFactory, so every get on that Provider returns the same
 * object.
 */
package com.fendevan.ai.ui.restyle;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class RestylePhotoMavericksFactory implements ViewModelFactory {
  private final RestylePhotoViewModelFactory factory;

  RestylePhotoMavericksFactory(RestylePhotoViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // Any other state type fails here with ClassCastException.
    return createViewModel((com.fendevan.ai.ui.restyle.RestylePhotoViewState) viewModelContext);
  }

  public RestylePhotoViewModel createViewModel(
      com.fendevan.ai.ui.restyle.RestylePhotoViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> provider(RestylePhotoViewModelFactory factory) {
    return InstanceFactory.create(new RestylePhotoMavericksFactory(factory));
  }
}
