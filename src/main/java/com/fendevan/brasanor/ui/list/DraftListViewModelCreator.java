/*
 * Adapts DraftListViewModelFactory to ViewModelFactory. The incoming state is cast to
 * DraftListState, and the wrapped factory builds the view model.
 */
package com.fendevan.brasanor.ui.list;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class DraftListViewModelCreator implements ViewModelFactory {
  private final DraftListViewModelFactory factory;

  DraftListViewModelCreator(DraftListViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * The wrapping Provider returns this same creator on every get().
   */
  public static Provider<Object> create(DraftListViewModelFactory factory) {
    return InstanceFactory.create(new DraftListViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // This throws ClassCastException if the state is not a DraftListState.
    return createDraftListViewModel((DraftListState) state);
  }

  public DraftListViewModel createDraftListViewModel(DraftListState state) {
    return factory.get(state);
  }
}
