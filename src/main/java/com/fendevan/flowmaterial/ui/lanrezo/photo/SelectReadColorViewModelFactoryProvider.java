/*
 * Builds a SelectReadColorViewModel from a generic MavericksState by casting it to
 * SelectReadColorViewState and forwarding it to the get method of the
 * SelectReadColorViewModelFactory given at construction; the static create packages one such
 * adapter as a Provider<Object>.
 */
package com.fendevan.flowmaterial.ui.lanrezo.photo;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class SelectReadColorViewModelFactoryProvider implements ViewModelFactory {
  private final SelectReadColorViewModelFactory factory;

  /**
   * The constructor is package-private, so code outside this package gets instances only through
   * the static create.
   */
  SelectReadColorViewModelFactoryProvider(SelectReadColorViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    return createFromState((SelectReadColorViewState) initialState);
  }

  public SelectReadColorViewModel createFromState(SelectReadColorViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> create(SelectReadColorViewModelFactory factory) {
    return InstanceFactory.create(new SelectReadColorViewModelFactoryProvider(factory));
  }
}
