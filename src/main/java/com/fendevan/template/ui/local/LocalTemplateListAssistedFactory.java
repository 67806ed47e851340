/*
 * Adapts LocalTemplateListViewModelFactory to the generic ViewModelFactory interface, so a
 * Mavericks state can be turned into a LocalTemplateListViewModel by a caller that only knows the
 * base types.
 */
package com.fendevan.template.ui.local;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class LocalTemplateListAssistedFactory implements ViewModelFactory {
  private final LocalTemplateListViewModelFactory factory;

  LocalTemplateListAssistedFactory(LocalTemplateListViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Throws ClassCastException if the state is not a LocalTemplateListState.
    return createViewModel((LocalTemplateListState) state);
  }

  public LocalTemplateListViewModel createViewModel(LocalTemplateListState state) {
    return factory.get(state);
  }

  public static Provider<Object> create(LocalTemplateListViewModelFactory factory) {
    // InstanceFactory holds this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new LocalTemplateListAssistedFactory(factory));
  }
}
