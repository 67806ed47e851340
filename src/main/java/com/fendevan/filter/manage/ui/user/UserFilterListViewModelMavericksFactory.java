package com.fendevan.filter.manage.ui.user;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.h0_2;

import dagger.internal.d;
import dagger.internal.f;

public final class UserFilterListViewModelMavericksFactory implements ViewModelFactory {
  private final UserFilterListViewModelFactory filterFactory;
  
  UserFilterListViewModelMavericksFactory(UserFilterListViewModelFactory paramUserFilterListViewModelFactory) {
    this.filterFactory = paramUserFilterListViewModelFactory;
  }
  
  /**
   * Returns the instance typed as f<Object>, so callers never see the concrete factory type.
   */
  public static f<Object> create(UserFilterListViewModelFactory paramUserFilterListViewModelFactory) {
    return d.a(new UserFilterListViewModelMavericksFactory(paramUserFilterListViewModelFactory));
  }
  
  /**
   * The cast throws ClassCastException for any state that is not a UserFilterListViewState. A null
   * state passes through unchanged.
   */
  @Override
  public MavericksViewModel create(h0_2 paramState) {
    return createViewModel((UserFilterListViewState)paramState);
  }
  
  public UserFilterListViewModel createViewModel(UserFilterListViewState paramUserFilterListViewState) {
    return this.filterFactory.get(paramUserFilterListViewState);
  }
}
