/*
 * Lets Mavericks create a BatchOperationViewModel from a bare MavericksState. create(state) casts
 * the state and delegates to the wrapped typed factory. The static create publishes one wrapper
 * instance through a Provider that always returns it.
 */
package com.fendevan.folder.ui.batch;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

/**
 * Adapts the typed factory to the untyped ViewModelFactory through which Mavericks view
 * models are created.
 */
public final class BatchOperationMavericksFactory implements ViewModelFactory {
  private final BatchOperationViewModelFactory factory;

  BatchOperationMavericksFactory(BatchOperationViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(BatchOperationViewModelFactory factory) {
    return InstanceFactory.create(new BatchOperationMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state that is not a BatchOperationState fails here with a ClassCastException.
    return createViewModel((BatchOperationState) state);
  }

  public BatchOperationViewModel createViewModel(BatchOperationState state) {
    return factory.createViewModel(state);
  }
}
