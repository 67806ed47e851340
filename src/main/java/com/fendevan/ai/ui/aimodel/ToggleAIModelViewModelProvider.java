/*
 * Adapts ToggleAIModelViewModelFactory to the generic ViewModelFactory interface. create wraps one
 * adapter in a Dagger instance provider, so it can be handed out as a Provider of Object.
 */
package com.fendevan.ai.ui.aimodel;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import viewmodel.factory.ViewModelFactory;

public final class ToggleAIModelViewModelProvider implements ViewModelFactory {
  private final ToggleAIModelViewModelFactory factory;

  ToggleAIModelViewModelProvider(ToggleAIModelViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
   // Casts the generic state, so passing any other MavericksState type throws ClassCastException.
   return createViewModel((ToggleAIModelViewState) state);
  }

  public ToggleAIModelViewModel createViewModel(ToggleAIModelViewState state) {
    return factory.createViewModel(state);
  }

  public static dagger.internal.Provider<Object> create(ToggleAIModelViewModelFactory factory) {
    return InstanceFactory.create(new ToggleAIModelViewModelProvider(factory));
  }
}
