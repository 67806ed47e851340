/*
 * Adapts ImportManageHomeViewModelFactory to the MavericksViewModelFactory interface. The static
 * create wraps a single adapter in a Dagger InstanceFactory provider. create(state) narrows the
 * generic state and forwards it through createViewModel to factory.get, which supplies the view
 * model's other dependencies.
 */
package com.fendevan.flowmaterial.ui.imported.home;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import mavericks.MavericksViewModelFactory;

public final class ImportManageHomeMavericksFactory implements MavericksViewModelFactory {
  private final ImportManageHomeViewModelFactory factory;

  ImportManageHomeMavericksFactory(ImportManageHomeViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(ImportManageHomeViewModelFactory factory) {
    return InstanceFactory.create(new ImportManageHomeMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast requires an ImportManageHomeState; passing the state of another screen throws
    // ClassCastException.
    return createViewModel(((ImportManageHomeState) (state)));
  }

  public ImportManageHomeViewModel createViewModel(ImportManageHomeState state) {
    return factory.get(state);
  }
}
