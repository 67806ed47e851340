/*
 * Exposes AddStyleViewModelFactory through AssistedViewModelFactory, so a caller holding only a
 * MavericksState can obtain an AddStyleViewModel.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add;

import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.AssistedViewModelFactory;

@SuppressWarnings("unchecked")
public final class AddStyleMavericksFactory implements AssistedViewModelFactory {
  private final AddStyleViewModelFactory factory;

  AddStyleMavericksFactory(AddStyleViewModelFactory factory) {
    this.factory = factory;
  }

  public AddStyleViewModel createViewModel(final AddStyleViewState state) {
    return factory.createViewModel(state);
  }

  public static nq.Provider<Object> create(final AddStyleViewModelFactory factory) {
    return dagger.internal.InstanceFactory.create(new AddStyleMavericksFactory(factory));
  }

  @java.lang.Override
  public MavericksViewModel create(final com.airbnb.mvrx.MavericksState state) {
    // A state of any other type fails here with ClassCastException. Null passes the cast and
    // reaches the view model.
    return this.createViewModel((AddStyleViewState) state);
  }
}
