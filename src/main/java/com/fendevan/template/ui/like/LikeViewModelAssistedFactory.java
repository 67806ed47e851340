/*
 * Adapts LikeViewModelFactory to the generic ViewModelFactory interface, so a Mavericks state can
 * be turned into a LikeTemplatesViewModel by a caller that only knows the base types.
 */
package com.fendevan.template.ui.like;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class LikeViewModelAssistedFactory implements ViewModelFactory {
  private final LikeViewModelFactory factory;

  LikeViewModelAssistedFactory(LikeViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Throws ClassCastException if the state is not a LikeTemplatesState.
    return createViewModel((LikeTemplatesState) state);
  }

  public LikeTemplatesViewModel createViewModel(LikeTemplatesState state) {
    return factory.createWithContext(state);
  }

  public static Provider<Object> create(LikeViewModelFactory factory) {
    return InstanceFactory.create(new LikeViewModelAssistedFactory(factory));
  }
}
