/*
 * Adapts DraftPageEditorViewModelFactory to the generic ViewModelFactory interface, so a caller
 * holding only a MavericksState can get a DraftPageEditorViewModel.
 */
package com.fendevan.flow.ui.editor.page;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MavericksViewModelFactoryAdapter implements ViewModelFactory {
  private final DraftPageEditorViewModelFactory factory;

  MavericksViewModelFactoryAdapter(DraftPageEditorViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException if any state other than a DraftPageEditorState is passed.
    return createViewModel((DraftPageEditorState) state);
  }

  public DraftPageEditorViewModel createViewModel(DraftPageEditorState state) {
    return factory.createViewModel(state);
  }

  /**
   * Returns a provider that hands back this one adapter on every get, typed as Object.
   */
  public static Provider<Object> create(DraftPageEditorViewModelFactory factory) {
    return InstanceFactory.create(new MavericksViewModelFactoryAdapter(factory));
  }
}
