/*
 * Bridges ElementHomeViewModelFactory to ViewModelFactory. newInstance wraps a single adapter in a
 * Dagger Provider, and create casts the incoming MavericksState to ElementHomeState and delegates
 * to the wrapped factory.
 */
package com.fendevan.flowmaterial.ui.element;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class ElementHomeMavericksFactory implements ViewModelFactory {
  private final ElementHomeViewModelFactory factory;

  ElementHomeMavericksFactory(ElementHomeViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> newInstance(ElementHomeViewModelFactory factory) {
    return InstanceFactory.create(new ElementHomeMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type makes this cast throw ClassCastException.
    return createViewModel((ElementHomeState) state);
  }

  public ElementHomeViewModel createViewModel(ElementHomeState state) {
    return factory.get(state);
  }
}
