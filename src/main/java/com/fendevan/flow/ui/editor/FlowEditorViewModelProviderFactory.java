/*
 * Adapts a FlowEditorViewModelFactory to the generic ViewModelFactory interface, turning a
 * Mavericks state into a FlowEditorViewModel; the static create wraps a new adapter in a Dagger
 * instance provider.
 */
package com.fendevan.flow.ui.editor;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;

import viewmodel.factory.ViewModelFactory;

public final class FlowEditorViewModelProviderFactory implements ViewModelFactory {
  private final FlowEditorViewModelFactory factory;

  FlowEditorViewModelProviderFactory(FlowEditorViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * The result is typed as Provider<Object>, so users must cast it.
   */
  public static javax.inject.Provider<Object> create(FlowEditorViewModelFactory factory) {
    return InstanceFactory.create(new FlowEditorViewModelProviderFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast is unchecked, so a state that is not a FlowEditorState throws ClassCastException
    // here.
    return createModel((FlowEditorState) state);
  }

  public FlowEditorViewModel createModel(FlowEditorState state) {
    return factory.createModel(state);
  }
}
