/*
 * Turns the generic create(MavericksState) call into a typed request on
 * AddStyleColorViewModelFactory that returns an AddStyleColorViewModel; the static create exposes
 * a single adapter where a Provider<Object> is expected.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class AddStyleColorViewModelFactoryProvider implements ViewModelFactory {
  private final AddStyleColorViewModelFactory factory;

  AddStyleColorViewModelFactoryProvider(AddStyleColorViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    return createFromState((AddStyleColorViewState) initialState);
  }

  /**
   * This typed entry point needs no cast when the caller already has an AddStyleColorViewState.
   */
  public AddStyleColorViewModel createFromState(AddStyleColorViewState initialState) {
    return factory.createViewModel(initialState);
  }

  public static Provider<Object> create(AddStyleColorViewModelFactory factory) {
    return InstanceFactory.create(new AddStyleColorViewModelFactoryProvider(factory));
  }
}
