/*
 * Bridges Mavericks' untyped create(MavericksState) to DraftSearchViewModelFactory. The state is
 * cast to DraftSearchViewState and passed on. The static create hands over one wrapper through a
 * Provider that always returns that same instance.
 */
package com.fendevan.folder.ui.search;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

/**
 * Adapts the typed search factory to the untyped ViewModelFactory used for Mavericks view
 * models.
 */
public final class DraftSearchMavericksFactory implements ViewModelFactory {
  private final DraftSearchViewModelFactory factory;

  DraftSearchMavericksFactory(DraftSearchViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(DraftSearchViewModelFactory factory) {
    return InstanceFactory.create(new DraftSearchMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Passing any other state type throws ClassCastException here.
    return createViewModel((DraftSearchViewState) state);
  }

  public DraftSearchViewModel createViewModel(DraftSearchViewState state) {
    return factory.createViewModel(state);
  }
}
