/*
 * Lets a caller that knows only MavericksState obtain an AddStyleColorViewModel by delegating to
 * AddStyleColorViewModelFactory.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create;

import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.AssistedViewModelFactory;

@SuppressWarnings("unchecked")
public final class AddStyleColorMavericksFactory implements AssistedViewModelFactory {
  private final AddStyleColorViewModelFactory factory;

  AddStyleColorMavericksFactory(AddStyleColorViewModelFactory factory) {
    this.factory = factory;
  }

  public AddStyleColorViewModel createViewModel(final AddStyleColorState state) {
    return factory.createViewModel(state);
  }

  public static nq.Provider<Object> create(final AddStyleColorViewModelFactory factory) {
    // The wrapper is created once here and shared by every get() of the returned provider.
    return dagger.internal.InstanceFactory.create(new AddStyleColorMavericksFactory(factory));
  }

  @java.lang.Override
  public MavericksViewModel create(final com.airbnb.mvrx.MavericksState state) {
    // Any state not of type AddStyleColorState throws ClassCastException at this cast. Null passes
    // through to the delegate.
    return this.createViewModel((AddStyleColorState) state);
  }
}
