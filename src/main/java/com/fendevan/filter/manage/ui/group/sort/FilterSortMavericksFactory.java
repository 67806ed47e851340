package com.fendevan.filter.manage.ui.group.sort;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d;
import dagger.internal.f;

import viewmodel.factory.ViewModelFactory;

public final class FilterSortMavericksFactory implements ViewModelFactory {
  private final FilterSortViewModelFactory factory;

  FilterSortMavericksFactory(FilterSortViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Builds one new instance per call and passes it to d.a, exposed as f<Object>.
   */
  public static f<Object> create(FilterSortViewModelFactory factory) {
    return d.a(new FilterSortMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    return createViewModel((FilterSortViewState) viewModelContext);
  }

  public FilterSortViewModel createViewModel(FilterSortViewState state) {
    return factory.get(state);
  }
}
