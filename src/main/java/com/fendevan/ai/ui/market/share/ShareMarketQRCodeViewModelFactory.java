/*
 * Builds a ShareMarketQRCodeViewModel from a caller-supplied state, a Context and an
 * AccountManager. create stores the two providers, and get reads both on each call and passes them
 * with the state to newInstance, which calls the constructor directly.
 */
package com.fendevan.ai.ui.market.share;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import dagger.internal.Provider;

public final class ShareMarketQRCodeViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> settingsProvider;

  private ShareMarketQRCodeViewModelFactory(Provider<Context> contextProvider,
      Provider<AccountManager> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ShareMarketQRCodeViewModelFactory create(Provider<Context> contextProvider,
      Provider<AccountManager> settingsProvider) {
    return new ShareMarketQRCodeViewModelFactory(contextProvider, settingsProvider);
  }

  /**
   * The order context, state, settings must match the ShareMarketQRCodeViewModel constructor. The
   * settings parameter is the AccountManager.
   */
  public static ShareMarketQRCodeViewModel newInstance(Context context,
      ShareMarketQRCodeViewState state, AccountManager settings) {
    return new ShareMarketQRCodeViewModel(context, state, settings);
  }

  /**
   * Provider values are fetched here on every call, not when the factory is created.
   */
  public ShareMarketQRCodeViewModel get(ShareMarketQRCodeViewState state) {
    return newInstance(contextProvider.get(), state, settingsProvider.get());
  }
}
