/*
 * Adapts the user filter list factory to the ViewModelFactory interface that takes a generic
 * MavericksState. Both create(state) and createViewModel end in filterFactory.get.
 */
package com.fendevan.filter.manage.ui.user;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class UserFilterListViewModelMavericksFactory implements ViewModelFactory {
  private final UserFilterListViewModelFactory filterFactory;
  
  UserFilterListViewModelMavericksFactory(UserFilterListViewModelFactory paramUserFilterListViewModelFactory) {
    this.filterFactory = paramUserFilterListViewModelFactory;
  }
  
  /**
   * Returns the instance typed as Provider<Object>, so callers never see the concrete factory type.
   */
  public static Provider<Object> create(UserFilterListViewModelFactory paramUserFilterListViewModelFactory) {
    // InstanceFactory wraps the object so the provider returns this same factory on every get.
    return InstanceFactory.create(new UserFilterListViewModelMavericksFactory(paramUserFilterListViewModelFactory));
  }
  
  @Override
  public MavericksViewModel create(MavericksState paramState) {
    // The cast throws ClassCastException for any state that is not a UserFilterListViewState.
    return createViewModel((UserFilterListViewState)paramState);
  }
  
  public UserFilterListViewModel createViewModel(UserFilterListViewState paramUserFilterListViewState) {
    return this.filterFactory.get(paramUserFilterListViewState);
  }
}
