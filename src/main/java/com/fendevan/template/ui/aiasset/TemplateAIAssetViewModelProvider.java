/*
 * Adapts TemplateAIAssetViewModelFactory to the generic ViewModelFactory interface, so a Mavericks
 * state can be turned into a TemplateAIAssetViewModel. create registers a single instance as an
 * injectable Provider.
 */
package com.fendevan.template.ui.aiasset;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.factory.ViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TemplateAIAssetViewModelProvider implements ViewModelFactory {
  private final TemplateAIAssetViewModelFactory factory;

  TemplateAIAssetViewModelProvider(TemplateAIAssetViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(
      TemplateAIAssetViewModelFactory factory) {
    return InstanceFactory.create(new TemplateAIAssetViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The state must be a TemplateAIAssetState; any other state type throws ClassCastException.
    return createViewModel((TemplateAIAssetState) state);
  }

  public TemplateAIAssetViewModel createViewModel(TemplateAIAssetState initialState) {
    return factory.get(initialState);
  }
}
