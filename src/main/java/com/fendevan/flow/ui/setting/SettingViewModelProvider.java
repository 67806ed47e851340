package com.fendevan.flow.ui.setting;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.h0_2;

import dagger.internal.d;
import dagger.internal.f;

/**
 * Adapts SettingViewModelFactory to the ViewModelFactory interface and hands all creation to it.
 */
public final class SettingViewModelProvider implements ViewModelFactory {
  private final SettingViewModelFactory factory;

  SettingViewModelProvider(SettingViewModelFactory factory) {
    this.factory = factory;
  }

  public static f<Object> create(SettingViewModelFactory factory) {
    return d.a(new SettingViewModelProvider(factory));
  }

  /**
   * The cast assumes a SettingState; any other state type throws ClassCastException here.
   */
  @Override
  public MavericksViewModel create(h0_2 state) {
    return createViewModel((SettingState)state);
  }

  public SettingViewModel createViewModel(SettingState state) {
    return factory.createViewModel(state);
  }
}
