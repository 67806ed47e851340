/*
 * Adapts DraftPageEditorViewModelFactory to the generic ViewModelFactory interface: provide()
 * wraps one creator in a provider that always returns it, and create() casts the incoming
 * Mavericks state before passing it to the typed factory.
 */
package com.fendevan.flow.ui.editor.page;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class DraftPageEditorViewModelCreator implements ViewModelFactory {
  private final DraftPageEditorViewModelFactory factory;

  DraftPageEditorViewModelCreator(DraftPageEditorViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> provide(DraftPageEditorViewModelFactory factory) {
    return InstanceFactory.create(new DraftPageEditorViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // The cast throws ClassCastException if a state of another type arrives, so callers must
    // supply a DraftPageEditorState.
    return createViewModel((DraftPageEditorState) initialState);
  }

  public DraftPageEditorViewModel createViewModel(DraftPageEditorState initialState) {
    return factory.createViewModel(initialState);
  }
}
