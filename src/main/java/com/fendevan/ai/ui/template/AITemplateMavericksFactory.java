/*
 * Adapts AITemplateViewModelFactory to the generic ViewModelFactory contract. create narrows the
 * incoming MavericksState to AITemplateViewState and delegates to the wrapped factory. provider
 * wraps a single adapter in an InstanceFactory, so every get on that Provider returns the same
 * object.
 */
package com.fendevan.ai.ui.template;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class AITemplateMavericksFactory implements ViewModelFactory {
  private final AITemplateViewModelFactory factory;

  AITemplateMavericksFactory(AITemplateViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // Any other state type fails here with ClassCastException.
    return createViewModel((com.fendevan.ai.ui.template.AITemplateViewState) viewModelContext);
  }

  public AITemplateViewModel createViewModel(
      com.fendevan.ai.ui.template.AITemplateViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> provider(AITemplateViewModelFactory factory) {
    return InstanceFactory.create(new AITemplateMavericksFactory(factory));
  }
}
