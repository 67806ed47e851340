/*
 * Supplies AIVendorKeyHelper objects through the no-argument Factory interface, since unlike the
 * view model factories here it needs no state from the caller. The four providers are stored by
 * create. Every get reads each of them and builds a new helper through newInstance.
 */
package com.fendevan.ai.ui.market.helper;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import com.fendevan.ai.component.dao.AIShareMarketKeyDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.storage.AIMarketMmkv;

public final class AIVendorKeyHelperFactory implements Factory<AIVendorKeyHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<AIShareMarketKeyDao> daoProvider;

  private final Provider<AIMarketMmkv> mmkvProvider;

  /**
   * The settings provider yields an AccountManager, which reaches the helper's fourth constructor
   * parameter.
   */
  private final Provider<AccountManager> settingsProvider;

  private AIVendorKeyHelperFactory(Provider<Context> contextProvider,
      Provider<AIShareMarketKeyDao> daoProvider, Provider<AIMarketMmkv> mmkvProvider,
      Provider<AccountManager> settingsProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.mmkvProvider = mmkvProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each call constructs a fresh helper rather than caching one, so any sharing depends on how
   * this factory is bound or on the providers behind it.
   */
  @Override
  public AIVendorKeyHelper get() {
    return newInstance(contextProvider.get(), daoProvider.get(), mmkvProvider.get(), settingsProvider.get());
  }

  public static AIVendorKeyHelperFactory create(Provider<Context> contextProvider,
      Provider<AIShareMarketKeyDao> daoProvider, Provider<AIMarketMmkv> mmkvProvider,
      Provider<AccountManager> settingsProvider) {
    return new AIVendorKeyHelperFactory(contextProvider, daoProvider, mmkvProvider, settingsProvider);
  }

  /**
   * Argument order is context, dao, mmkv, settings, matching the AIVendorKeyHelper constructor.
   */
  public static AIVendorKeyHelper newInstance(Context context, AIShareMarketKeyDao dao,
      AIMarketMmkv mmkv, AccountManager settings) {
    return new AIVendorKeyHelper(context, dao, mmkv, settings);
  }
}
