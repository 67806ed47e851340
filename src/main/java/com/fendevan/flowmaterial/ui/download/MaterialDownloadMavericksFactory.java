/*
 * Adapts MaterialDownloadViewModelFactory to the ViewModelFactory interface. newInstance wraps one
 * adapter in a Dagger Provider, and create narrows the generic MavericksState to
 * MaterialDownloadState before the wrapped factory builds the view model.
 */
package com.fendevan.flowmaterial.ui.download;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class MaterialDownloadMavericksFactory implements ViewModelFactory {
  private final MaterialDownloadViewModelFactory factory;

  MaterialDownloadMavericksFactory(MaterialDownloadViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> newInstance(MaterialDownloadViewModelFactory factory) {
    return InstanceFactory.create(new MaterialDownloadMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state that is not a MaterialDownloadState makes this cast throw ClassCastException.
    return createViewModel((MaterialDownloadState) state);
  }

  public MaterialDownloadViewModel createViewModel(MaterialDownloadState state) {
    return factory.get(state);
  }
}
