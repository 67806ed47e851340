/*
 * Adapts Mavericks view-model creation to CustomSizeViewModel_Factory: create narrows the state to
 * CustomSizeState and passes it on, and the static create wraps one instance in a Dagger
 * InstanceFactory so its provider always returns that same object.
 */
package com.fendevan.flow.ui.size.customsize;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class CustomSizeMavericksFactory implements ViewModelFactory {
  private final CustomSizeViewModel_Factory provider;

  CustomSizeMavericksFactory(CustomSizeViewModel_Factory provider) {
    this.provider = provider;
  }

  public static Provider<Object> create(CustomSizeViewModel_Factory provider) {
    return InstanceFactory.create(new CustomSizeMavericksFactory(provider));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // Any other state type throws ClassCastException here.
    return createViewModel((CustomSizeState)initialState);
  }

  public CustomSizeViewModel createViewModel(CustomSizeState initialState) {
    return provider.get(initialState);
  }
}
