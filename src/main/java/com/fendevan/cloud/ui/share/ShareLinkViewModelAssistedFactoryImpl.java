package com.fendevan.cloud.ui.share;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.i1_2;

import viewmodel.MavericksViewModelFactory;

/**
 * Bridges the generic create entry point to ShareLinkViewModel_Factory for
 * MavericksViewModelFactory callers.
 */
public final class ShareLinkViewModelAssistedFactoryImpl implements MavericksViewModelFactory {

  private final ShareLinkViewModel_Factory factory;

  ShareLinkViewModelAssistedFactoryImpl(ShareLinkViewModel_Factory factory) {
    this.factory = factory;
  }

  public static nq.a_2<Object> create(
      ShareLinkViewModel_Factory factory) {
    return dagger.internal.d_2.a(new ShareLinkViewModelAssistedFactoryImpl(factory));
  }

  /**
   * The cast to ShareLinkViewState throws ClassCastException for any other runtime type.
   */
  @Override
  public MavericksViewModel create(i1_2 viewModelContext) {
    return createShareLinkViewModel((ShareLinkViewState) viewModelContext);
  }

  public ShareLinkViewModel createShareLinkViewModel(ShareLinkViewState state) {
    return factory.get(state);
  }
}
