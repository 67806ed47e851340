/*
 * Adapts ResizeViewModelFactory to the generic ViewModelFactory interface: create casts the
 * incoming MavericksState to ResizeState and delegates to the wrapped factory.
 */
package com.fendevan.flow.ui.editor.setting.resize;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ResizeMavericksFactory implements ViewModelFactory {
  private final ResizeViewModelFactory factory;

  ResizeMavericksFactory(ResizeViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state that is not a ResizeState makes this cast throw ClassCastException.
    return createViewModel((ResizeState) state);
  }

  public ResizeViewModel createViewModel(ResizeState state) {
    return factory.createViewModel(state);
  }

  /**
   * Returns a provider that hands back this one adapter on every get, typed as Object.
   */
  public static Provider<Object> create(ResizeViewModelFactory factory) {
    return InstanceFactory.create(new ResizeMavericksFactory(factory));
  }
}
