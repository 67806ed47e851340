/*
 * Turns a general Mavericks state into an IDPhotoViewModel by handing the state to
 * IDPhotoViewModelFactory. The static create wraps one adapter in an InstanceFactory, so that
 * provider returns the same adapter on every get.
 */
package com.fendevan.ai.ui.idphoto;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Factory which creates instances of the [IDPhotoViewModel].
 */
public final class IDPhotoViewModelProvider implements ViewModelFactory {
  private final IDPhotoViewModelFactory factory;

  IDPhotoViewModelProvider(IDPhotoViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(IDPhotoViewModelFactory factory) {
    return InstanceFactory.create(new IDPhotoViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException for any state that is not an IDPhotoViewState.
    return create((IDPhotoViewState) state);
  }

  public IDPhotoViewModel create(IDPhotoViewState state) {
    return factory.get(state);
  }
}
