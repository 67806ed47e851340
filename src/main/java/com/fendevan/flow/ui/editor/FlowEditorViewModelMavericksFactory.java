package com.fendevan.flow.ui.editor;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import viewmodel.AssistedViewModelFactory;

/**
 * Adapts FlowEditorViewModelFactory to Mavericks, which hands over its state as the base
 * MavericksState type.
 */
public final class FlowEditorViewModelMavericksFactory implements AssistedViewModelFactory {
  private final FlowEditorViewModelFactory viewModelFactory;

  FlowEditorViewModelMavericksFactory(FlowEditorViewModelFactory viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public FlowEditorViewModel createViewModel(FlowEditorState initialState) {
    return viewModelFactory.createModel(initialState);
  }

  /**
   * InstanceFactory returns this one wrapper on every get(), so every view model request goes
   * through the same factory.
   */
  public static javax.inject.Provider<Object> provide(FlowEditorViewModelFactory viewModelFactory) {
    return InstanceFactory.create(new FlowEditorViewModelMavericksFactory(viewModelFactory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException if Mavericks passes any state other than FlowEditorState.
    return createViewModel((FlowEditorState) state);
  }
}
