/*
 * Adapts FontPresetsViewModelFactory to MavericksViewModelFactory, which is a different interface
 * from the one the download, element and favorites adapters implement. newInstance wraps the
 * adapter in a Dagger Provider, and create narrows the state to FontPresetsViewState before
 * delegating.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.MavericksViewModelFactory;

public final class FontPresetsMavericksFactory implements MavericksViewModelFactory {
  private final FontPresetsViewModelFactory factory;

  FontPresetsMavericksFactory(FontPresetsViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> newInstance(FontPresetsViewModelFactory factory) {
    return InstanceFactory.create(new FontPresetsMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any other state type throws ClassCastException here.
    return createViewModel((FontPresetsViewState) state);
  }

  public FontPresetsViewModel createViewModel(FontPresetsViewState state) {
    return factory.get(state);
  }
}
