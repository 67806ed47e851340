/*
 * Adapts ShareMeViewModelFactory to the generic ViewModelFactory interface, so Mavericks code
 * holding only a MavericksState can get a ShareMeViewModel. The static create wraps one creator in
 * a Dagger InstanceFactory, and each create(state) call casts the state and forwards it to the
 * factory's get.
 */
package com.fendevan.cloud.ui.shareme;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ShareMeViewModelCreator implements ViewModelFactory {
  private final ShareMeViewModelFactory factory;

  ShareMeViewModelCreator(ShareMeViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(ShareMeViewModelFactory factory) {
    return InstanceFactory.create(new ShareMeViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // The cast throws ClassCastException for any state that is not a ShareMeListViewState.
    return this.createViewModel((ShareMeListViewState) initialState);
  }

  public ShareMeViewModel createViewModel(ShareMeListViewState initialState) {
    return factory.get(initialState);
  }
}
