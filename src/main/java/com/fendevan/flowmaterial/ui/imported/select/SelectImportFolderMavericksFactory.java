/*
 * Adapts a SelectImportFolderViewModelProvider to the ViewModelFactory interface. The static
 * create wraps one adapter in a Dagger InstanceFactory provider. create(state) casts the state and
 * asks the provider's provideViewModel for the view model.
 */
package com.fendevan.flowmaterial.ui.imported.select;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class SelectImportFolderMavericksFactory implements ViewModelFactory {
  private final SelectImportFolderViewModelProvider factory;

  SelectImportFolderMavericksFactory(SelectImportFolderViewModelProvider factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(SelectImportFolderViewModelProvider factory) {
    return dagger.internal.InstanceFactory.create(new SelectImportFolderMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast requires a SelectImportFolderState; any other state type throws ClassCastException
    // here.
    return createViewModel(((SelectImportFolderState) (state)));
  }

  public SelectImportFolderViewModel createViewModel(SelectImportFolderState state) {
    return factory.provideViewModel(state);
  }
}
