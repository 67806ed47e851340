/*
 * Lets EnhancePhotoViewModelCreator serve as a ViewModelFactory. The static create wraps one
 * factory in an InstanceFactory that returns that same object on each get; create casts the
 * MavericksState, so another state type throws ClassCastException, then delegates to the creator.
 */
package com.fendevan.ai.ui.enhance;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class EnhancePhotoViewModelFactory implements ViewModelFactory {
  private final EnhancePhotoViewModelCreator creator;

  EnhancePhotoViewModelFactory(EnhancePhotoViewModelCreator creator) {
    this.creator = creator;
  }

  public static Provider<Object> create(EnhancePhotoViewModelCreator creator) {
    return InstanceFactory.create(new EnhancePhotoViewModelFactory(creator));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    return createViewModel((EnhancePhotoViewState) state);
  }

  public EnhancePhotoViewModel createViewModel(EnhancePhotoViewState state) {
    return creator.get(state);
  }
}
