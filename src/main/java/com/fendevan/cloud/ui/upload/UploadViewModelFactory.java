/*
 * Adapts UploadViewModelProvider to ViewModelFactory: the static create wraps one adapter in an
 * InstanceFactory, and create(state) casts the Mavericks state to UploadViewState before
 * delegating to the provider.
 */
package com.fendevan.cloud.ui.upload;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class UploadViewModelFactory implements ViewModelFactory {
  private final UploadViewModelProvider factory;

  UploadViewModelFactory(UploadViewModelProvider factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(UploadViewModelProvider factory) {
    return InstanceFactory.create(new UploadViewModelFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state other than an UploadViewState fails here with ClassCastException.
    return createViewModel((UploadViewState) state);
  }

  public UploadViewModel createViewModel(UploadViewState state) {
    return factory.createViewModel(state);
  }
}
