/*
 * Bridges the ViewModelFactory interface to OnlineFilterPreviewViewModelFactory. create casts the
 * incoming MavericksState to OnlineFilterPreviewViewState and delegates to createViewModel, which
 * asks the wrapped factory for a view model.
 */
package com.fendevan.filter.manage.ui.preview;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class OnlineFilterPreviewMavericksFactory implements ViewModelFactory {
  private final OnlineFilterPreviewViewModelFactory dependencyFactory;

  OnlineFilterPreviewMavericksFactory(OnlineFilterPreviewViewModelFactory dependencyFactory) {
    this.dependencyFactory = dependencyFactory;
  }

  /**
   * Builds one new instance per call, handed out by an InstanceFactory.
   */
  public static Provider<Object> create(
      OnlineFilterPreviewViewModelFactory dependencyFactory) {
    return InstanceFactory.create(new OnlineFilterPreviewMavericksFactory(dependencyFactory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // A state of any other type makes the cast throw ClassCastException.
    return createViewModel((OnlineFilterPreviewViewState) viewModelContext);
  }

  public OnlineFilterPreviewViewModel createViewModel(OnlineFilterPreviewViewState state) {
    // Each call yields a new view model, since the wrapped factory's get ends in a constructor
    // call.
    return dependencyFactory.get(state);
  }
}
