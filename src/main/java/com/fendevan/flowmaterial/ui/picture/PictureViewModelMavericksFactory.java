/*
 * Adapts PictureViewModelFactory to the ViewModelFactory interface so that a Mavericks state can
 * produce a PictureHomeViewModel. The static create wraps one new adapter in a Dagger
 * InstanceFactory, so the returned Provider hands out that same adapter on every call.
 */
package com.fendevan.flowmaterial.ui.picture;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import viewmodel.factory.ViewModelFactory;

public final class PictureViewModelMavericksFactory implements ViewModelFactory {
  private final PictureViewModelFactory factory;

  PictureViewModelMavericksFactory(PictureViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(PictureViewModelFactory factory) {
    return InstanceFactory.create(new PictureViewModelMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast assumes the state is a MaterialHomeViewState, and any other state type throws
    // ClassCastException.
    return createViewModel((MaterialHomeViewState) state);
  }

  public PictureHomeViewModel createViewModel(MaterialHomeViewState state) {
    return factory.get(state);
  }
}
