/*
 * Adapts a FilterSortViewModelFactory to the ViewModelFactory interface. create receives a
 * MavericksState, casts it to FilterSortViewState and hands it to the wrapped factory, whose get
 * builds the view model.
 */
package com.fendevan.filter.manage.ui.group.sort;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class FilterSortMavericksFactory implements ViewModelFactory {
  private final FilterSortViewModelFactory factory;

  /**
   * Package-private; outside callers obtain instances through create.
   */
  FilterSortMavericksFactory(FilterSortViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Builds one new instance per call and passes it to InstanceFactory.create, exposed as Provider<Object>.
   */
  public static Provider<Object> create(FilterSortViewModelFactory factory) {
    return InstanceFactory.create(new FilterSortMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // Any state that is not a FilterSortViewState makes this cast throw ClassCastException.
    return createViewModel((FilterSortViewState) viewModelContext);
  }

  public FilterSortViewModel createViewModel(FilterSortViewState state) {
    return factory.get(state);
  }
}
