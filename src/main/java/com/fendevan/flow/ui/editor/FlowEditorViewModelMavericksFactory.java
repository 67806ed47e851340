/*
 * Adapts FlowEditorViewModelFactory to the ViewModelFactory interface so callers can build the
 * editor view model from a state. provide wraps one adapter in Dagger's InstanceFactory, which
 * returns that same adapter on every get. Each create call still builds a new view model through
 * createModel.
 */
package com.fendevan.flow.ui.editor;

import dagger.internal.InstanceFactory;

import viewmodel.factory.ViewModelFactory;

public final class FlowEditorViewModelMavericksFactory implements ViewModelFactory<FlowEditorViewModel, FlowEditorState> {
  private final FlowEditorViewModelFactory viewModelFactory;

  /**
   * The constructor is package-private, so code outside this package obtains the adapter through
   * provide.
   */
  FlowEditorViewModelMavericksFactory(FlowEditorViewModelFactory viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public FlowEditorViewModel createViewModel(FlowEditorState initialState) {
    return viewModelFactory.createModel(initialState);
  }

  public static javax.inject.Provider<Object> provide(FlowEditorViewModelFactory viewModelFactory) {
    return InstanceFactory.create(new FlowEditorViewModelMavericksFactory(viewModelFactory));
  }

  @Override
  public FlowEditorViewModel create(FlowEditorState state) {
    // Mavericks (through DaggerMvRxViewModelFactory) passes the editor's initial state.
    return createViewModel(state);
  }
}
