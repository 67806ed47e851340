/*
 * Adapts SettingViewModelFactory to the generic ViewModelFactory interface: the static create
 * wraps a new adapter in an InstanceFactory provider, and the MavericksState overload casts to
 * SettingState before delegating to the wrapped factory.
 */
package com.fendevan.flow.ui.setting;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SettingViewModelProvider implements ViewModelFactory {
  private final SettingViewModelFactory factory;

  SettingViewModelProvider(SettingViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(SettingViewModelFactory factory) {
    return InstanceFactory.create(new SettingViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type fails here with ClassCastException.
    return createViewModel((SettingState)state);
  }

  public SettingViewModel createViewModel(SettingState state) {
    return factory.createViewModel(state);
  }
}
