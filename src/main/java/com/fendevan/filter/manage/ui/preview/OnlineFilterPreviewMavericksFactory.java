package com.fendevan.filter.manage.ui.preview;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d;
import dagger.internal.f;

import viewmodel.factory.ViewModelFactory;

public final class OnlineFilterPreviewMavericksFactory implements ViewModelFactory {
  private final OnlineFilterPreviewViewModelFactory dependencyFactory;

  OnlineFilterPreviewMavericksFactory(OnlineFilterPreviewViewModelFactory dependencyFactory) {
    this.dependencyFactory = dependencyFactory;
  }

  /**
   * Builds one new instance per call and passes it to d.a, exposed as f<Object>.
   */
  public static f<Object> create(
      OnlineFilterPreviewViewModelFactory dependencyFactory) {
    return d.a(new OnlineFilterPreviewMavericksFactory(dependencyFactory));
  }

  @Override
  public MavericksViewModel create2(MavericksState viewModelContext) {
    return createViewModel((OnlineFilterPreviewViewState) viewModelContext);
  }

  public OnlineFilterPreviewViewModel createViewModel(OnlineFilterPreviewViewState state) {
    return dependencyFactory.get(state);
  }
}
