/*
 * Adapts an AddStyleViewModelFactory to the generic ViewModelFactory contract: the Provider from
 * the static create holds one adapter, and create(state) narrows the state and forwards it through
 * createFromState to the wrapped factory.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class AddStyleViewModelFactoryProvider implements ViewModelFactory {
  private final AddStyleViewModelFactory factory;

  AddStyleViewModelFactoryProvider(AddStyleViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // A state of any other type fails this cast with ClassCastException.
    return createFromState((AddStyleViewState) initialState);
  }

  public AddStyleViewModel createFromState(AddStyleViewState initialState) {
    return factory.createViewModel(initialState);
  }

  public static Provider<Object> create(AddStyleViewModelFactory factory) {
    return InstanceFactory.create(new AddStyleViewModelFactoryProvider(factory));
  }
}
