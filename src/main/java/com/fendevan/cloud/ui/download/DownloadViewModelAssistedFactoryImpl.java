package com.fendevan.cloud.ui.download;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.i1_2;

import viewmodel.MavericksViewModelFactory;

/**
 * Lets callers typed on MavericksViewModelFactory obtain a DownloadViewModel through
 * DownloadViewModel_Factory.
 */
public final class DownloadViewModelAssistedFactoryImpl implements MavericksViewModelFactory {

  private final DownloadViewModel_Factory downloadViewModelFactory;

  DownloadViewModelAssistedFactoryImpl(DownloadViewModel_Factory downloadViewModelFactory) {
    this.downloadViewModelFactory = downloadViewModelFactory;
  }

  public static nq.a_2<Object> create(
      DownloadViewModel_Factory downloadViewModelFactory) {
    return dagger.internal.d_2.a(new DownloadViewModelAssistedFactoryImpl(downloadViewModelFactory));
  }

  /**
   * The argument is cast directly to DownloadViewState. Any other runtime type throws
   * ClassCastException.
   */
  @Override
  public MavericksViewModel create(i1_2 viewModelContext) {
    return createDownloadViewModel((DownloadViewState) viewModelContext);
  }

  public DownloadViewModel createDownloadViewModel(DownloadViewState state) {
    return downloadViewModelFactory.get(state);
  }
}
