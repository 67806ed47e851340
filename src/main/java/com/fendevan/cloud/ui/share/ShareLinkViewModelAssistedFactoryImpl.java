/*
 * Lets generic Mavericks code build a ShareLinkViewModel. create casts the incoming state to
 * ShareLinkViewState and delegates to ShareLinkViewModel_Factory, while the static create wraps
 * one instance in a Dagger provider.
 */
package com.fendevan.cloud.ui.share;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import viewmodel.factory.ViewModelFactory;

public final class ShareLinkViewModelAssistedFactoryImpl implements ViewModelFactory {

  private final ShareLinkViewModel_Factory factory;

  ShareLinkViewModelAssistedFactoryImpl(ShareLinkViewModel_Factory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(
      ShareLinkViewModel_Factory factory) {
    return InstanceFactory.create(new ShareLinkViewModelAssistedFactoryImpl(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // Any state of another type throws ClassCastException here.
    return createShareLinkViewModel((ShareLinkViewState) viewModelContext);
  }

  public ShareLinkViewModel createShareLinkViewModel(ShareLinkViewState state) {
    return factory.get(state);
  }
}
