/*
 * Adapts SelectMediaCompleteViewModel_Factory to the app's ViewModelFactory interface so a view
 * model can be built from a generic Mavericks state. create casts the state and delegates through
 * createViewModel to the wrapped factory's get, and the static create wraps one instance in an
 * InstanceFactory provider.
 */
package com.fendevan.template.ui.selectmedia.complete;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

public final class SelectMediaCompleteAssistedFactory implements ViewModelFactory {
  private final SelectMediaCompleteViewModel_Factory factory;

  SelectMediaCompleteAssistedFactory(SelectMediaCompleteViewModel_Factory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type fails here with a ClassCastException.
    return createViewModel((SelectMediaCompleteState) state);
  }

  public SelectMediaCompleteViewModel createViewModel(SelectMediaCompleteState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> create(SelectMediaCompleteViewModel_Factory factory) {
    return InstanceFactory.create(new SelectMediaCompleteAssistedFactory(factory));
  }
}
