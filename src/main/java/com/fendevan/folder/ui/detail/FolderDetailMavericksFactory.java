/*
 * Lets Mavericks create a FolderDetailViewModel from a bare MavericksState by casting the state
 * and delegating to the wrapped FolderDetailViewModelFactory. The static create exposes one
 * wrapper instance through a Provider.
 */
package com.fendevan.folder.ui.detail;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class FolderDetailMavericksFactory implements ViewModelFactory {
  private final FolderDetailViewModelFactory factory;

  FolderDetailMavericksFactory(FolderDetailViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(FolderDetailViewModelFactory factory) {
    return InstanceFactory.create(new FolderDetailMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any other state type throws ClassCastException at this cast.
    return createViewModel((FolderDetailState) state);
  }

  public FolderDetailViewModel createViewModel(FolderDetailState state) {
    return factory.createViewModel(state);
  }
}
