/*
 * Adapts UploadViewModelFactory to the generic ViewModelFactory interface: the static create wraps
 * a single creator in a Dagger InstanceFactory, and each create(state) call casts the
 * MavericksState to UploadViewState and delegates to the factory's get.
 */
package com.fendevan.cloud.ui.upload;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UploadViewModelCreator implements ViewModelFactory {
  private final UploadViewModelFactory factory;

  UploadViewModelCreator(UploadViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(UploadViewModelFactory factory) {
    return InstanceFactory.create(new UploadViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // A state of any other type makes the cast throw ClassCastException before the factory is
    // reached.
    return this.createViewModel((UploadViewState) initialState);
  }

  public UploadViewModel createViewModel(UploadViewState initialState) {
    return factory.get(initialState);
  }
}
