/*
 * Adapts SettingViewModel_Factory to AssistedViewModelFactory, so that a state supplied at runtime
 * yields a SettingViewModel. create wraps a single adapter in Dagger's InstanceFactory, whose
 * provider returns that same adapter every time.
 */
package com.fendevan.flow.ui.setting;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.AssistedViewModelFactory;

public final class SettingViewModel_AssistedFactory implements AssistedViewModelFactory {
  private final SettingViewModel_Factory factory;

  SettingViewModel_AssistedFactory(SettingViewModel_Factory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(SettingViewModel_Factory factory) {
    return InstanceFactory.create(new SettingViewModel_AssistedFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // The cast throws ClassCastException if the state passed in is not a SettingState.
    return createViewModel((SettingState) initialState);
  }

  public SettingViewModel createViewModel(SettingState initialState) {
    return factory.get(initialState);
  }
}
