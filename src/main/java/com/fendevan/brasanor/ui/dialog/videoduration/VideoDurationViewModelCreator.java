/*
 * Lets generic code ask for a VideoDurationViewModel with only a MavericksState. The state is cast
 * to VideoDurationViewState and passed to the wrapped factory, which supplies the Context.
 */
package com.fendevan.brasanor.ui.dialog.videoduration;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

/**
 * Adapts VideoDurationViewModelFactory to the state-keyed ViewModelFactory interface.
 */
public final class VideoDurationViewModelCreator implements ViewModelFactory {
  private final VideoDurationViewModelFactory factory;

  VideoDurationViewModelCreator(VideoDurationViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(VideoDurationViewModelFactory factory) {
    // The Provider returned here yields this one creator instance on every get().
    return InstanceFactory.create(new VideoDurationViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // This is an unchecked cast, so any other state type fails here with ClassCastException before
    // a view model is built.
    return createVideoDurationViewModel((VideoDurationViewState) state);
  }

  public VideoDurationViewModel createVideoDurationViewModel(VideoDurationViewState state) {
    return factory.get(state);
  }
}
