/*
 * Lets ViewModelFactory callers obtain a FilterSearchViewModel. create casts the MavericksState it
 * receives to FilterSearchViewState, and createViewModel hands that state to the wrapped
 * FilterSearchViewModelFactory, which builds a new view model.
 */
package com.fendevan.filter.manage.ui.search;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class FilterSearchMavericksFactory implements ViewModelFactory {
  private final FilterSearchViewModelFactory dependencyFactory;

  /**
   * Package-private; create is how outside code gets an instance.
   */
  FilterSearchMavericksFactory(FilterSearchViewModelFactory dependencyFactory) {
    this.dependencyFactory = dependencyFactory;
  }

  /**
   * Builds one new instance per call and passes it to InstanceFactory.create, exposed as Provider<Object>.
   */
  public static Provider<Object> create(FilterSearchViewModelFactory dependencyFactory) {
    return InstanceFactory.create(new FilterSearchMavericksFactory(dependencyFactory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // Any other state type makes this cast throw ClassCastException.
    return createViewModel((FilterSearchViewState) viewModelContext);
  }

  public FilterSearchViewModel createViewModel(FilterSearchViewState state) {
    return dependencyFactory.get(state);
  }
}
