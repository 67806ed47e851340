/*
 * Adapts TemplateGeneralViewModelFactory to the generic ViewModelFactory interface, so a Mavericks
 * state can be turned into a TemplateGeneralViewModel by a caller that only knows the base types.
 */
package com.fendevan.template.ui.manage;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class TemplateGeneralAssistedFactory implements ViewModelFactory {
  private final TemplateGeneralViewModelFactory factory;

  TemplateGeneralAssistedFactory(TemplateGeneralViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Throws ClassCastException if the state is not a TemplateGeneralViewState.
    return createViewModel((TemplateGeneralViewState) state);
  }

  public TemplateGeneralViewModel createViewModel(TemplateGeneralViewState state) {
    return factory.get(state);
  }

  public static Provider<Object> create(TemplateGeneralViewModelFactory factory) {
    // InstanceFactory holds this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new TemplateGeneralAssistedFactory(factory));
  }
}
