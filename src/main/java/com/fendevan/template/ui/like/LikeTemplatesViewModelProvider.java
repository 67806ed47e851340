package com.fendevan.template.ui.like;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import viewmodel.MavericksViewModelFactory;

/**
 * Adapts LikeTemplatesViewModelFactory to the Mavericks factory interface. build casts the untyped
 * state and passes it through createViewModel to factory.get.
 */
public final class LikeTemplatesViewModelProvider implements MavericksViewModelFactory {
  private final LikeTemplatesViewModelFactory factory;

  LikeTemplatesViewModelProvider(LikeTemplatesViewModelFactory factory) {
    this.factory = factory;
  }

  public LikeTemplatesViewModel createViewModel(LikeTemplatesState state) {
    return factory.get(state);
  }

  public static inject.Provider<Object> create(LikeTemplatesViewModelFactory factory) {
    // The constructor is package-private, so code outside the package creates the adapter here.
    // The returned provider hands back this same adapter on every get().
    return InstanceFactory.create(new LikeTemplatesViewModelProvider(factory));
  }

  // Untyped entry point; the state is expected to be a LikeTemplatesState.
  @Override
  public MavericksViewModel build(MavericksState state) {
    // A state of any other type throws ClassCastException; a null state passes the cast and
    // reaches the factory.
    return createViewModel((LikeTemplatesState) state);
  }
}
