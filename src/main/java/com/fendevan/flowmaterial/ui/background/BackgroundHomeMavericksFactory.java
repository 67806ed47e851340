package com.fendevan.flowmaterial.ui.background;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import viewmodel.AssistedViewModelFactory;

@SuppressWarnings("unchecked")
public final class BackgroundHomeMavericksFactory implements AssistedViewModelFactory {
  private final BackgroundHomeViewModelFactory factory;

  BackgroundHomeMavericksFactory(BackgroundHomeViewModelFactory factory) {
    this.factory = factory;
  }

  public BackgroundHomeViewModel createViewModel(final MaterialHomeViewState state) {
    return factory.createViewModel(state);
  }

  public static nq.a_2<Object> create(final BackgroundHomeViewModelFactory factory) {
    return dagger.internal.d_2.a(new BackgroundHomeMavericksFactory(factory));
  }

  /**
   * The cast throws ClassCastException for any state that is not a MaterialHomeViewState. A null
   * state passes the cast and reaches the view model constructor.
   */
  @java.lang.Override
  public MavericksViewModel create(final com.airbnb.mvrx.i1_2 state) {
    return this.createViewModel((MaterialHomeViewState) state);
  }
}
