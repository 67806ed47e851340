package com.fendevan.common.ui.cover;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

/**
 * This is a dagger Mavericks factory that provides a ViewModel to Mavericks.
 */
public final class VideoSliceCoverViewModelMavericksFactory implements ViewModelFactory<VideoSliceCoverViewModel, VideoSliceCoverViewState> {
  private final VideoSliceCoverViewModel_Factory factory;

  VideoSliceCoverViewModelMavericksFactory(VideoSliceCoverViewModel_Factory factory) {
    this.factory = factory;
  }

  /**
   * Returns the new factory wrapped once, typed as Provider<Object>.
   */
  public static Provider<Object> create(VideoSliceCoverViewModel_Factory factory) {
    return InstanceFactory.create(new VideoSliceCoverViewModelMavericksFactory(factory));
  }

  /**
   * Mavericks (through DaggerMvRxViewModelFactory) passes the screen's initial state.
   */
  @Override
  public VideoSliceCoverViewModel create(VideoSliceCoverViewState state) {
    return createViewModel(state);
  }

  public VideoSliceCoverViewModel createViewModel(VideoSliceCoverViewState state) {
    return factory.get(state);
  }
}
