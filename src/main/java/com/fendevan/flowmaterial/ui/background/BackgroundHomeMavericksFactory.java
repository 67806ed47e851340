/*
 * Adapts BackgroundHomeViewModelFactory to the ViewModelFactory interface. create(MavericksState)
 * casts the state to MaterialHomeViewState and delegates, so all construction stays in the wrapped
 * factory.
 */
package com.fendevan.flowmaterial.ui.background;

import javax.inject.Provider;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import viewmodel.factory.ViewModelFactory;

@SuppressWarnings("unchecked")
public final class BackgroundHomeMavericksFactory implements ViewModelFactory {
  private final BackgroundHomeViewModelFactory factory;

  BackgroundHomeMavericksFactory(BackgroundHomeViewModelFactory factory) {
    this.factory = factory;
  }

  public BackgroundHomeViewModel createViewModel(final MaterialHomeViewState state) {
    return factory.createViewModel(state);
  }

  public static Provider<Object> create(final BackgroundHomeViewModelFactory factory) {
    // InstanceFactory returns this one wrapper on every get(), so all callers share the same
    // delegate.
    return dagger.internal.InstanceFactory.create(new BackgroundHomeMavericksFactory(factory));
  }

  @java.lang.Override
  public MavericksViewModel create(final com.airbnb.mvrx.MavericksState state) {
    return this.createViewModel((MaterialHomeViewState) state);
  }
}
