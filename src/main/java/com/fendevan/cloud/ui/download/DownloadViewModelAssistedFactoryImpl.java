/*
 * Lets generic Mavericks code create a DownloadViewModel. create casts the incoming state to
 * DownloadViewState and delegates to DownloadViewModel_Factory, which adds the injected
 * dependencies, and the static create wraps one instance in a Dagger provider.
 */
package com.fendevan.cloud.ui.download;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import viewmodel.factory.ViewModelFactory;

public final class DownloadViewModelAssistedFactoryImpl implements ViewModelFactory {

  private final DownloadViewModel_Factory downloadViewModelFactory;

  DownloadViewModelAssistedFactoryImpl(DownloadViewModel_Factory downloadViewModelFactory) {
    this.downloadViewModelFactory = downloadViewModelFactory;
  }

  public static Provider<Object> create(
      DownloadViewModel_Factory downloadViewModelFactory) {
    return InstanceFactory.create(new DownloadViewModelAssistedFactoryImpl(downloadViewModelFactory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // A state of any other type fails here with ClassCastException.
    return createDownloadViewModel((DownloadViewState) viewModelContext);
  }

  public DownloadViewModel createDownloadViewModel(DownloadViewState state) {
    return downloadViewModelFactory.get(state);
  }
}
