package com.fendevan.filter.manage.ui.publish;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d;
import dagger.internal.f;

import viewmodel.factory.ViewModelFactory;

public final class FilterPublishMavericksFactory implements ViewModelFactory {
  private final FilterPublishViewModelFactory dependencyFactory;

  FilterPublishMavericksFactory(FilterPublishViewModelFactory dependencyFactory) {
    this.dependencyFactory = dependencyFactory;
  }

  /**
   * Builds one new instance per call and passes it to d.a, exposed as f<Object>.
   */
  public static f<Object> create(
      FilterPublishViewModelFactory dependencyFactory) {
    return d.a(new FilterPublishMavericksFactory(dependencyFactory));
  }

  @Override
  public MavericksViewModel create2(MavericksState viewModelContext) {
    return createViewModel((FilterPublishViewState) viewModelContext);
  }

  public FilterPublishViewModel createViewModel(FilterPublishViewState state) {
    return dependencyFactory.get(state);
  }
}
