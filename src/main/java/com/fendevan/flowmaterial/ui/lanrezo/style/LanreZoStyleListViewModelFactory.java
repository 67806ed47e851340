/*
 * Builds LanreZoStyleListViewModel instances from an initial state plus five dependencies held as
 * providers: a Context, a LanreZoManager, a LanreZoStyleDao, an AccountManager and a
 * FlowLanreZoApi. The constructor and create only store the providers. get resolves each provider
 * once per call, in newInstance's parameter order, and passes the results together with the state
 * to the view model constructor.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style;

import android.content.Context;

import app.lanrezo.database.LanreZoStyleDao;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flowmaterial.api.FlowLanreZoApi;
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager;

import javax.inject.Provider;

public final class LanreZoStyleListViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<LanreZoManager> managerProvider;

  /**
   * Provider for the LanreZoStyleDao dependency, filled from the third constructor argument.
   */
  private final Provider<LanreZoStyleDao> optionsProvider;

  private final Provider<AccountManager> accountProvider;

  private final Provider<FlowLanreZoApi> apiProvider;

  /**
   * Stores the five providers without calling them, so building the factory resolves no
   * dependency; each one is first read when get runs.
   */
  public LanreZoStyleListViewModelFactory(Provider<Context> contextProvider,
      Provider<LanreZoManager> managerProvider, Provider<LanreZoStyleDao> optionsProvider,
      Provider<AccountManager> accountProvider, Provider<FlowLanreZoApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.optionsProvider = optionsProvider;
    this.accountProvider = accountProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static LanreZoStyleListViewModelFactory create(Provider<Context> contextProvider,
      Provider<LanreZoManager> managerProvider, Provider<LanreZoStyleDao> optionsProvider,
      Provider<AccountManager> accountProvider, Provider<FlowLanreZoApi> apiProvider) {
    return new LanreZoStyleListViewModelFactory(contextProvider, managerProvider, optionsProvider, accountProvider, apiProvider);
  }

  /**
   * Parameter order must match the LanreZoStyleListViewModel constructor: state first, then the
   * five dependencies.
   */
  public static LanreZoStyleListViewModel newInstance(LanreZoStyleListViewState initialState,
      Context context, LanreZoManager manager, LanreZoStyleDao lanreZoStyleDao,
      AccountManager accountManager, FlowLanreZoApi api) {
    return new LanreZoStyleListViewModel( initialState,  context,  manager,  lanreZoStyleDao,  accountManager,  api);
  }

  public LanreZoStyleListViewModel get(LanreZoStyleListViewState initialState) {
    // optionsProvider supplies the LanreZoStyleDao argument; provider order here follows
    // newInstance's parameter list.
    return newInstance(initialState, contextProvider.get(), managerProvider.get(), optionsProvider.get(), accountProvider.get(), apiProvider.get());
  }
}
