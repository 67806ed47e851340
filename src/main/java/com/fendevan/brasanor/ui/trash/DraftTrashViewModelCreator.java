/*
 * Turns a generic MavericksState into a DraftTrashViewModel. It casts the state to DraftTrashState
 * and delegates to the wrapped DraftTrashViewModelFactory.
 */
package com.fendevan.brasanor.ui.trash;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class DraftTrashViewModelCreator implements ViewModelFactory {
  private final DraftTrashViewModelFactory factory;

  DraftTrashViewModelCreator(DraftTrashViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(DraftTrashViewModelFactory factory) {
    // InstanceFactory makes the Provider return this one creator every time it is asked.
    return InstanceFactory.create(new DraftTrashViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type fails this cast with ClassCastException.
    return createDraftTrashViewModel((DraftTrashState) state);
  }

  public DraftTrashViewModel createDraftTrashViewModel(DraftTrashState state) {
    return factory.get(state);
  }
}
