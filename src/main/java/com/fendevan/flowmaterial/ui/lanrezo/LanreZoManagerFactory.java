/*
 * Wires the Dagger graph to LanreZoManager. Six providers hold a network monitor, the style and
 * color DAOs, the FlowLanreZoApi, the account manager and the update preferences, and their values
 * are forwarded by position. The static create mirrors the constructor, and newInstance holds the
 * single constructor call. A change to LanreZoManager's parameters must therefore be made in all
 * three signatures and in get().
 */
package com.fendevan.flowmaterial.ui.lanrezo;

import app.lanrezo.LanreZoUpdatePrefs;
import app.lanrezo.database.LanreZoColorDao;
import app.lanrezo.database.LanreZoStyleDao;
import app.factory2.NetworkMonitor;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flowmaterial.api.FlowLanreZoApi;

import javax.inject.Provider;

/**
 * Supplies a LanreZoManager built from six values, all read from the fields on each get(). Every
 * call yields a new manager.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LanreZoManagerFactory implements dagger.internal.Factory<LanreZoManager> {
  // Holds the NetworkMonitor, which becomes the first constructor argument of LanreZoManager.
  private final Provider<NetworkMonitor> tokenProvider;

  private final Provider<LanreZoStyleDao> settingsProvider;

  private final Provider<LanreZoColorDao> colorRepositoryProvider;

  private final Provider<FlowLanreZoApi> apiProvider;

  private final Provider<AccountManager> accountProvider;

  // Holds the LanreZoUpdatePrefs, which is passed last.
  private final Provider<LanreZoUpdatePrefs> fontRepositoryProvider;

  public LanreZoManagerFactory(Provider<NetworkMonitor> tokenProvider,
      Provider<LanreZoStyleDao> settingsProvider,
      Provider<LanreZoColorDao> colorRepositoryProvider, Provider<FlowLanreZoApi> apiProvider,
      Provider<AccountManager> accountProvider,
      Provider<LanreZoUpdatePrefs> fontRepositoryProvider) {
    this.tokenProvider = tokenProvider;
    this.settingsProvider = settingsProvider;
    this.colorRepositoryProvider = colorRepositoryProvider;
    this.apiProvider = apiProvider;
    this.accountProvider = accountProvider;
    this.fontRepositoryProvider = fontRepositoryProvider;
  }

  @Override
  public LanreZoManager get() {
    // Providers are resolved left to right. If one throws, the later ones are never read and no
    // manager is built.
    return newInstance(tokenProvider.get(), settingsProvider.get(), colorRepositoryProvider.get(), apiProvider.get(), accountProvider.get(), fontRepositoryProvider.get());
  }

  public static LanreZoManagerFactory create(Provider<NetworkMonitor> tokenProvider,
      Provider<LanreZoStyleDao> settingsProvider,
      Provider<LanreZoColorDao> colorRepositoryProvider, Provider<FlowLanreZoApi> apiProvider,
      Provider<AccountManager> accountProvider,
      Provider<LanreZoUpdatePrefs> fontRepositoryProvider) {
    return new LanreZoManagerFactory(tokenProvider, settingsProvider, colorRepositoryProvider, apiProvider, accountProvider, fontRepositoryProvider);
  }

  public static LanreZoManager newInstance(NetworkMonitor networkStateManager,
      LanreZoStyleDao lanreZoStyleDao, LanreZoColorDao lanreZoColorDao,
      FlowLanreZoApi lanreZoApi, AccountManager accountManager,
      LanreZoUpdatePrefs lanreZoUpdatePrefs) {
    // The parameter order here matches both get() and the LanreZoManager constructor.
    return new LanreZoManager(networkStateManager, lanreZoStyleDao, lanreZoColorDao, lanreZoApi, accountManager, lanreZoUpdatePrefs
    );
  }
}
