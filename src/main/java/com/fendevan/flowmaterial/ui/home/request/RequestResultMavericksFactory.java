/*
 * Adapts RequestResultViewModelFactory to the ViewModelFactory interface so that a Mavericks state
 * can become a RequestResultViewModel. The static create wraps one instance of this adapter in a
 * Dagger InstanceFactory provider. The state-taking create casts the state and hands it to the
 * wrapped factory.
 */
package com.fendevan.flowmaterial.ui.home.request;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class RequestResultMavericksFactory implements ViewModelFactory {
  private final RequestResultViewModelFactory factory;

  RequestResultMavericksFactory(RequestResultViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(RequestResultViewModelFactory factory) {
    return dagger.internal.InstanceFactory.create(new RequestResultMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast expects a RequestResultState; any other MavericksState fails here with a
    // ClassCastException before the factory is reached.
    return createViewModel(((RequestResultState) (state)));
  }

  public RequestResultViewModel createViewModel(RequestResultState state) {
    return factory.get(state);
  }
}
