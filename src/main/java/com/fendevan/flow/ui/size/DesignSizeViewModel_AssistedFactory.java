/*
 * Adapts DesignSizeViewModel_Factory to ViewModelFactory, so that a state supplied at runtime
 * yields a DesignSizeViewModel. create wraps one adapter in InstanceFactory and returns it as a
 * dagger.internal.Provider that hands out that same adapter every time.
 */
package com.fendevan.flow.ui.size;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class DesignSizeViewModel_AssistedFactory implements ViewModelFactory {
  private final DesignSizeViewModel_Factory factory;

  DesignSizeViewModel_AssistedFactory(DesignSizeViewModel_Factory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(DesignSizeViewModel_Factory factory) {
    return InstanceFactory.create(new DesignSizeViewModel_AssistedFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // The cast throws ClassCastException if the state passed in is not a DesignSizeState.
    return createViewModel((DesignSizeState) initialState);
  }

  public DesignSizeViewModel createViewModel(DesignSizeState initialState) {
    return factory.get(initialState);
  }
}
