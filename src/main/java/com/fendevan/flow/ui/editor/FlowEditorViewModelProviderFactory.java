package com.fendevan.flow.ui.editor;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.h0_2;

import dagger.internal.d;
import dagger.internal.f;

import viewmodel.factory.ViewModelFactory;

/**
 * Adapts FlowEditorViewModelFactory to the generic ViewModelFactory interface.
 */
public final class FlowEditorViewModelProviderFactory implements ViewModelFactory {
  private final FlowEditorViewModelFactory factory;

  FlowEditorViewModelProviderFactory(FlowEditorViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * The result is typed as f<Object>, so users must cast it.
   */
  public static f<Object> create(FlowEditorViewModelFactory factory) {
    return d.a(new FlowEditorViewModelProviderFactory(factory));
  }

  @Override
  public MavericksViewModel create(h0_2 state) {
    // Unchecked cast: a state that is not a FlowEditorState throws ClassCastException.
    return createModel((FlowEditorState) state);
  }

  public FlowEditorViewModel createModel(FlowEditorState state) {
    return factory.createViewModel(state);
  }
}
