/*
 * Connects FontPresetsViewModelFactory to the generic ViewModelFactory interface: create casts a
 * plain MavericksState, createFromState passes it to the wrapped factory's get method, and the
 * static create exposes one adapter as a Provider.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class FontPresetsViewModelFactoryProvider implements ViewModelFactory {
  private final FontPresetsViewModelFactory factory;

  FontPresetsViewModelFactoryProvider(FontPresetsViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // Passing a state of another class throws ClassCastException.
    return createFromState((FontPresetsViewState) initialState);
  }

  public FontPresetsViewModel createFromState(FontPresetsViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> create(FontPresetsViewModelFactory factory) {
    return InstanceFactory.create(new FontPresetsViewModelFactoryProvider(factory));
  }
}
