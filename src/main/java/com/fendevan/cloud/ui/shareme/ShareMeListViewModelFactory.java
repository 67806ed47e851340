/*
 * Adapts ShareMeListViewModelProvider to the ViewModelFactory interface: the static create wraps
 * one adapter in a Dagger InstanceFactory, and each MavericksState passed to create(state) is cast
 * to ShareMeListViewState and handed to the provider.
 */
package com.fendevan.cloud.ui.shareme;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class ShareMeListViewModelFactory implements ViewModelFactory {
  private final ShareMeListViewModelProvider factory;

  ShareMeListViewModelFactory(ShareMeListViewModelProvider factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(ShareMeListViewModelProvider factory) {
    return InstanceFactory.create(new ShareMeListViewModelFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type fails here with ClassCastException.
    return createViewModel((ShareMeListViewState) state);
  }

  public ShareMeListViewModel createViewModel(ShareMeListViewState state) {
    return factory.createViewModel(state);
  }
}
