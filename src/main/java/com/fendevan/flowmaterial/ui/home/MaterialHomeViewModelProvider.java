/*
 * Exposes MaterialHomeViewModelFactory through the generic ViewModelFactory interface so a
 * MaterialHomeViewModel can be made from a plain MavericksState. The static create wraps one new
 * provider in InstanceFactory for binding as a Provider<Object>, and create(state) casts to
 * MaterialHomeViewState and delegates to createViewModel.
 */
package com.fendevan.flowmaterial.ui.home;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class MaterialHomeViewModelProvider implements ViewModelFactory {
  private final MaterialHomeViewModelFactory factory;

  MaterialHomeViewModelProvider(MaterialHomeViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(MaterialHomeViewModelFactory factory) {
    return InstanceFactory.create(new MaterialHomeViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    return createViewModel((MaterialHomeViewState) initialState);
  }

  public MaterialHomeViewModel createViewModel(MaterialHomeViewState initialState) {
    return factory.get(initialState);
  }
}
