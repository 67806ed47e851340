/*
 * Lets code that only knows ViewModelFactory and MavericksState build an ElementHomeViewModel
 * through MaterialElementViewModelFactory. The static create wraps a new instance in
 * InstanceFactory so it can be bound as a Provider<Object>, and create(state) casts to
 * ElementHomeState and delegates to createViewModel.
 */
package com.fendevan.flowmaterial.ui.element;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class MaterialElementViewModelProvider implements ViewModelFactory {
  private final MaterialElementViewModelFactory factory;

  MaterialElementViewModelProvider(MaterialElementViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(MaterialElementViewModelFactory factory) {
    return InstanceFactory.create(new MaterialElementViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // Throws ClassCastException for any other state type.
    return createViewModel((ElementHomeState) initialState);
  }

  public ElementHomeViewModel createViewModel(ElementHomeState initialState) {
    return factory.get(initialState);
  }
}
