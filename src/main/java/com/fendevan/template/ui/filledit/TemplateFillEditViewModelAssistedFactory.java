/*
 * Creates TemplateFillEditViewModel instances for Mavericks. It delegates to
 * TemplateFillEditViewModelFactory and offers itself through a provider that always returns the
 * same instance.
 */
package com.fendevan.template.ui.filledit;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TemplateFillEditViewModelAssistedFactory implements ViewModelFactory {
  private final TemplateFillEditViewModelFactory factory;

  TemplateFillEditViewModelAssistedFactory(TemplateFillEditViewModelFactory factory) {
    this.factory = factory;
  }

  public TemplateFillEditViewModel createViewModel(TemplateFillEditViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> create(
      TemplateFillEditViewModelFactory factory) {
    return InstanceFactory.create(new TemplateFillEditViewModelAssistedFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException for any state that is not a TemplateFillEditViewState.
    return this.createViewModel((TemplateFillEditViewState) state);
  }
}
