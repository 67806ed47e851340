/*
 * Adapts TemplatePreviewViewModelFactory to the generic ViewModelFactory interface, so a Mavericks
 * state can be turned into a TemplatePreviewViewModel by a caller that only knows the base types.
 */
package com.fendevan.template.ui.preview;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class TemplatePreviewAssistedFactory implements ViewModelFactory {
  private final TemplatePreviewViewModelFactory factory;

  TemplatePreviewAssistedFactory(TemplatePreviewViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Throws ClassCastException if the state is not a TemplatePreviewState.
    return createViewModel((TemplatePreviewState) state);
  }

  public TemplatePreviewViewModel createViewModel(TemplatePreviewState state) {
    return factory.get(state);
  }

  public static Provider<Object> create(TemplatePreviewViewModelFactory factory) {
    // InstanceFactory holds this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new TemplatePreviewAssistedFactory(factory));
  }
}
