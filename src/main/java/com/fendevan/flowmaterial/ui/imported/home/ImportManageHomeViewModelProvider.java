/*
 * Connects ImportManageHomeViewModelFactory to the shared ViewModelFactory interface, so an
 * ImportManageHomeViewModel can be created from an untyped MavericksState. The static create wraps
 * a new instance in InstanceFactory as a Provider<Object>.
 */
package com.fendevan.flowmaterial.ui.imported.home;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class ImportManageHomeViewModelProvider implements ViewModelFactory {
  private final ImportManageHomeViewModelFactory factory;

  ImportManageHomeViewModelProvider(ImportManageHomeViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(ImportManageHomeViewModelFactory factory) {
    return InstanceFactory.create(new ImportManageHomeViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // Any state other than ImportManageHomeState makes this cast throw ClassCastException.
    return createViewModel((ImportManageHomeState) initialState);
  }

  public ImportManageHomeViewModel createViewModel(ImportManageHomeState initialState) {
    return factory.get(initialState);
  }
}
