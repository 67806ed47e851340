/*
 * Adapts FilterSearchViewModel_Factory to ViewModelFactory, turning a Mavericks state into a
 * FilterSearchViewModel by delegating to that factory's get.
 */
package com.fendevan.filter.manage.ui.search;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import viewmodel.factory.ViewModelFactory;

public final class FilterSearchViewModelFactory_Impl implements ViewModelFactory {
  private final FilterSearchViewModel_Factory delegateFactory;

  FilterSearchViewModelFactory_Impl(FilterSearchViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException unless the state is a FilterSearchViewState.
    return this.createViewModel((FilterSearchViewState) state);
  }

  public FilterSearchViewModel createViewModel(FilterSearchViewState state) {
    return delegateFactory.get(state);
  }

  public static Provider<Object> create(FilterSearchViewModel_Factory filterSearchViewModelFactory) {
    // InstanceFactory holds this single adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new FilterSearchViewModelFactory_Impl(filterSearchViewModelFactory));
  }
}
