/*
 * Adapts PublishTemplateViewModelFactory to the generic ViewModelFactory interface, so a Mavericks
 * state can be turned into a PublishTemplateViewModel by a caller that only knows the base types.
 */
package com.fendevan.template.ui.publish;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class PublishTemplateAssistedFactory implements ViewModelFactory {
  private final PublishTemplateViewModelFactory factory;

  PublishTemplateAssistedFactory(PublishTemplateViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Throws ClassCastException if the state is not a PublishTemplateState.
    return createViewModel((PublishTemplateState) state);
  }

  public PublishTemplateViewModel createViewModel(PublishTemplateState state) {
    return factory.get(state);
  }

  public static Provider<Object> create(PublishTemplateViewModelFactory factory) {
    // InstanceFactory holds this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new PublishTemplateAssistedFactory(factory));
  }
}
