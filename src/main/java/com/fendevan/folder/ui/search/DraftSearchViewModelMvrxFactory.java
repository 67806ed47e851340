/*
 * Adapts DraftSearchViewModelFactory to the generic ViewModelFactory so Mavericks can build a
 * DraftSearchViewModel from a MavericksState. createProvider wraps one adapter in a Dagger
 * InstanceFactory, so its Provider returns that same instance on every call.
 */
package com.fendevan.folder.ui.search;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class DraftSearchViewModelMvrxFactory implements ViewModelFactory {
  private final DraftSearchViewModelFactory factory;

  DraftSearchViewModelMvrxFactory(DraftSearchViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> createProvider(DraftSearchViewModelFactory factory) {
    return InstanceFactory.create(new DraftSearchViewModelMvrxFactory(factory));
  }

  public DraftSearchViewModel createViewModel(DraftSearchViewState initialState) {
    return factory.get(initialState);
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // A state that is not a DraftSearchViewState fails here with ClassCastException.
    return createViewModel((DraftSearchViewState) initialState);
  }
}
