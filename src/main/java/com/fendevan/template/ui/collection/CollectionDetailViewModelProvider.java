/*
 * Wraps CollectionDetailViewModelFactory as a generic ViewModelFactory and exposes one instance of
 * it as a Provider. create turns a Mavericks state into a CollectionDetailViewModel.
 */
package com.fendevan.template.ui.collection;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CollectionDetailViewModelProvider implements ViewModelFactory {
  private final CollectionDetailViewModelFactory factory;

  CollectionDetailViewModelProvider(CollectionDetailViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(
      CollectionDetailViewModelFactory factory) {
    return InstanceFactory.create(new CollectionDetailViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast requires a CollectionDetailViewState; any other state type throws
    // ClassCastException.
    return createViewModel((CollectionDetailViewState) state);
  }

  public CollectionDetailViewModel createViewModel(CollectionDetailViewState initialState) {
    return factory.get(initialState);
  }
}
