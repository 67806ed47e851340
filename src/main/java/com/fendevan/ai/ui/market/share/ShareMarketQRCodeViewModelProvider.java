/*
 * Adapts ShareMarketQRCodeViewModelFactory to ViewModelFactory, so a generic MavericksState can
 * yield a ShareMarketQRCodeViewModel. The static create wraps a single adapter in an
 * InstanceFactory, whose get always hands back that one adapter.
 */
package com.fendevan.ai.ui.market.share;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Factory which creates instances of the [ShareMarketQRCodeViewModel].
 */
public final class ShareMarketQRCodeViewModelProvider implements ViewModelFactory {
  private final ShareMarketQRCodeViewModelFactory factory;

  ShareMarketQRCodeViewModelProvider(ShareMarketQRCodeViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(ShareMarketQRCodeViewModelFactory factory) {
    return InstanceFactory.create(new ShareMarketQRCodeViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state that is not a ShareMarketQRCodeViewState throws ClassCastException at this cast.
    return create((ShareMarketQRCodeViewState) state);
  }

  public ShareMarketQRCodeViewModel create(ShareMarketQRCodeViewState state) {
    return factory.get(state);
  }
}
