/*
 * Adapts TemplateListViewModelFactory to the generic ViewModelFactory interface, so a Mavericks
 * state can be turned into a TemplateListViewModel by a caller that only knows the base types.
 */
package com.fendevan.template.ui.list;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class TemplateListAssistedFactory implements ViewModelFactory {
  private final TemplateListViewModelFactory factory;

  TemplateListAssistedFactory(TemplateListViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Throws ClassCastException if the state is not a TemplateListState.
    return createViewModel((TemplateListState) state);
  }

  public TemplateListViewModel createViewModel(TemplateListState state) {
    return factory.get(state);
  }

  public static Provider<Object> create(TemplateListViewModelFactory factory) {
    // InstanceFactory holds this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new TemplateListAssistedFactory(factory));
  }
}
