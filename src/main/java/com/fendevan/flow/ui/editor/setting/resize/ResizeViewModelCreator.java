/*
 * Exposes ResizeViewModelFactory through the generic ViewModelFactory interface: provide() wraps
 * one creator in a provider that always returns it, and create() narrows the Mavericks state to
 * ResizeState before delegating.
 */
package com.fendevan.flow.ui.editor.setting.resize;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class ResizeViewModelCreator implements ViewModelFactory {
  private final ResizeViewModelFactory factory;

  ResizeViewModelCreator(ResizeViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> provide(ResizeViewModelFactory factory) {
    return InstanceFactory.create(new ResizeViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // Any state that is not a ResizeState fails this cast with ClassCastException.
    return createViewModel((ResizeState) initialState);
  }

  public ResizeViewModel createViewModel(ResizeState initialState) {
    return factory.createViewModel(initialState);
  }
}
