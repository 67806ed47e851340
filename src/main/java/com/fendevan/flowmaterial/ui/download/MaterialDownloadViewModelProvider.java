/*
 * Adapts MaterialDownloadViewModelFactory to the shared ViewModelFactory interface, so a caller
 * holding only a MavericksState can get a MaterialDownloadViewModel. The static create wraps one
 * new provider in a Dagger InstanceFactory, and create(state) casts the state and passes it
 * through createViewModel to the factory.
 */
package com.fendevan.flowmaterial.ui.download;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class MaterialDownloadViewModelProvider implements ViewModelFactory {
  private final MaterialDownloadViewModelFactory factory;

  MaterialDownloadViewModelProvider(MaterialDownloadViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(MaterialDownloadViewModelFactory factory) {
    return InstanceFactory.create(new MaterialDownloadViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    return createViewModel((MaterialDownloadState) initialState);
  }

  public MaterialDownloadViewModel createViewModel(MaterialDownloadState initialState) {
    return factory.get(initialState);
  }
}
