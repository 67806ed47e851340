/*
 * Adapts CustomBrushViewModelFactory to the generic ViewModelFactory contract. create narrows the
 * incoming MavericksState to CustomBrushViewState and delegates to the wrapped factory. provider
 * wraps one adapter in an InstanceFactory, so each get on the returned Provider yields that same
 * instance.
 */
package com.fendevan.ai.ui.photoedit.brush;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class CustomBrushMavericksFactory implements ViewModelFactory {
  private final CustomBrushViewModelFactory factory;

  CustomBrushMavericksFactory(CustomBrushViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // A state of any other type fails here with ClassCastException.
    return createViewModel((com.fendevan.ai.ui.photoedit.brush.CustomBrushViewState) viewModelContext);
  }

  public CustomBrushViewModel createViewModel(
      com.fendevan.ai.ui.photoedit.brush.CustomBrushViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> provider(CustomBrushViewModelFactory factory) {
    return InstanceFactory.create(new CustomBrushMavericksFactory(factory));
  }
}
