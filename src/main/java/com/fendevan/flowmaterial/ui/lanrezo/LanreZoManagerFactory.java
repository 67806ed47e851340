package com.fendevan.flowmaterial.ui.lanrezo;

import app.lanrezo.LanreZoUpdatePrefs;
import app.lanrezo.database.LanreZoColorDao;
import app.lanrezo.database.LanreZoStyleDao;
import app.factory2.NetworkMonitor;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flowmaterial.api.FlowLanreZoApi;

import nq.a_2;

/**
 * Supplies a LanreZoManager built from six values, all read from the fields on each get(). Every
 * call yields a new manager.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LanreZoManagerFactory implements dagger.internal.c<LanreZoManager> {
  private final a_2<NetworkMonitor> tokenProvider;

  private final a_2<LanreZoStyleDao> settingsProvider;

  private final a_2<LanreZoColorDao> colorRepositoryProvider;

  private final a_2<FlowLanreZoApi> apiProvider;

  private final a_2<AccountManager> accountProvider;

  private final a_2<LanreZoUpdatePrefs> fontRepositoryProvider;

  public LanreZoManagerFactory(a_2<NetworkMonitor> tokenProvider,
      a_2<LanreZoStyleDao> settingsProvider,
      a_2<LanreZoColorDao> colorRepositoryProvider, a_2<FlowLanreZoApi> apiProvider,
      a_2<AccountManager> accountProvider,
      a_2<LanreZoUpdatePrefs> fontRepositoryProvider) {
    this.tokenProvider = tokenProvider;
    this.settingsProvider = settingsProvider;
    this.colorRepositoryProvider = colorRepositoryProvider;
    this.apiProvider = apiProvider;
    this.accountProvider = accountProvider;
    this.fontRepositoryProvider = fontRepositoryProvider;
  }

  @Override
  public LanreZoManager get() {
    // The order follows the newInstance parameters: network monitor, style DAO, color DAO, API,
    // account, update prefs. Each type appears once, so a swapped argument fails to compile.
    return newInstance(tokenProvider.get(), settingsProvider.get(), colorRepositoryProvider.get(), apiProvider.get(), accountProvider.get(), fontRepositoryProvider.get());
  }

  public static LanreZoManagerFactory create(a_2<NetworkMonitor> tokenProvider,
      a_2<LanreZoStyleDao> settingsProvider,
      a_2<LanreZoColorDao> colorRepositoryProvider, a_2<FlowLanreZoApi> apiProvider,
      a_2<AccountManager> accountProvider,
      a_2<LanreZoUpdatePrefs> fontRepositoryProvider) {
    return new LanreZoManagerFactory(tokenProvider, settingsProvider, colorRepositoryProvider, apiProvider, accountProvider, fontRepositoryProvider);
  }

  // Static entry that builds the manager without the fields. The parameters pass to the
  // constructor unchanged.
  public static LanreZoManager newInstance(NetworkMonitor networkStateManager,
      LanreZoStyleDao lanreZoStyleDao, LanreZoColorDao lanreZoColorDao,
      FlowLanreZoApi lanreZoApi, AccountManager accountManager,
      LanreZoUpdatePrefs lanreZoUpdatePrefs) {
    return new LanreZoManager(networkStateManager, lanreZoStyleDao, lanreZoColorDao, lanreZoApi, accountManager, lanreZoUpdatePrefs
    );
  }
}
