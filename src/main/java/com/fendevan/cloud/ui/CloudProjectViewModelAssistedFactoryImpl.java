/*
 * Lets code that only knows the generic state-to-view-model factory create a
 * CloudProjectViewModel. create wraps this adapter in a Provider that returns the same adapter on
 * each get, and each create call hands the state to the delegate factory.
 */
package com.fendevan.cloud.ui;

import javax.inject.Provider;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import viewmodel.factory.ViewModelFactory;

/**
 * Adapts the generic create entry point to CloudProjectViewModel_Factory.
 */
public final class CloudProjectViewModelAssistedFactoryImpl implements ViewModelFactory {
  private final CloudProjectViewModel_Factory delegateFactory;

  CloudProjectViewModelAssistedFactoryImpl(CloudProjectViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public static Provider<Object> create(CloudProjectViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CloudProjectViewModelAssistedFactoryImpl(delegateFactory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException if the state passed in is not a CloudProjectViewState.
    return delegateFactory.get((CloudProjectViewState) state);
  }
}
