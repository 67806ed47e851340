/*
 * Connects ViewModelFactory to FilterPublishViewModelFactory. create casts the given
 * MavericksState to FilterPublishViewState, and createViewModel passes that state to the wrapped
 * factory's get for a new FilterPublishViewModel.
 */
package com.fendevan.filter.manage.ui.publish;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class FilterPublishMavericksFactory implements ViewModelFactory {
  private final FilterPublishViewModelFactory dependencyFactory;

  /**
   * Package-private; outside code obtains instances through create.
   */
  FilterPublishMavericksFactory(FilterPublishViewModelFactory dependencyFactory) {
    this.dependencyFactory = dependencyFactory;
  }

  /**
   * Builds one new instance per call, handed out by an InstanceFactory.
   */
  public static Provider<Object> create(
      FilterPublishViewModelFactory dependencyFactory) {
    return InstanceFactory.create(new FilterPublishMavericksFactory(dependencyFactory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // Passing a state of any other type throws ClassCastException at this cast.
    return createViewModel((FilterPublishViewState) viewModelContext);
  }

  public FilterPublishViewModel createViewModel(FilterPublishViewState state) {
    return dependencyFactory.get(state);
  }
}
