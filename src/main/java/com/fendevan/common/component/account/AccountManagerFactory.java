/*
 * Builds an AccountManager for Dagger in two steps. First the four constructor dependencies come
 * from their Providers, then preferences, database and context are set through
 * AccountManagerInjector. Every get() resolves all seven Providers again and constructs a new
 * AccountManager.
 */
package com.fendevan.common.component.account;

import android.content.Context;

import com.fendevan.common.utils.DeviceInfo;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.backup.db.FollowingUserDao;
import app.prefs.AccountPreferences;
import app.prefs.DevicePreferences;
import app.settings.VideoEditorPrefs;

public final class AccountManagerFactory implements Factory<AccountManager> {
  private final Provider<Gson> gsonProvider;

  private final Provider<AccountPreferences> userStorageProvider;

  private final Provider<VideoEditorPrefs> roleStoreProvider;

  private final Provider<DeviceInfo> utilsProvider;

  private final Provider<DevicePreferences> preferencesProvider;

  private final Provider<FollowingUserDao> databaseProvider;

  private final Provider<Context> contextProvider;

  public AccountManagerFactory(Provider<Gson> gsonProvider,
      Provider<AccountPreferences> userStorageProvider, Provider<VideoEditorPrefs> roleStoreProvider,
      Provider<DeviceInfo> utilsProvider, Provider<DevicePreferences> preferencesProvider,
      Provider<FollowingUserDao> databaseProvider, Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.userStorageProvider = userStorageProvider;
    this.roleStoreProvider = roleStoreProvider;
    this.utilsProvider = utilsProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Stores the seven Providers without resolving any of them.
   */
  public static AccountManagerFactory create(Provider<Gson> gsonProvider,
      Provider<AccountPreferences> userStorageProvider, Provider<VideoEditorPrefs> roleStoreProvider,
      Provider<DeviceInfo> utilsProvider, Provider<DevicePreferences> preferencesProvider,
      Provider<FollowingUserDao> databaseProvider, Provider<Context> contextProvider) {
    return new AccountManagerFactory(gsonProvider, userStorageProvider, roleStoreProvider, utilsProvider, preferencesProvider, databaseProvider, contextProvider);
  }

  /**
   * Covers only the constructor arguments: a manager built here has null preferences, database and
   * context until the injector methods set them, and logout relies on those fields.
   */
  public static AccountManager newInstance(Gson gson, AccountPreferences userStorage,
      VideoEditorPrefs roleStore, DeviceInfo utils) {
    return new AccountManager(gson, userStorage, roleStore, utils);
  }

  @Override
  public AccountManager get() {
    // Constructing first is enough because the constructor restores the saved user and builds the
    // scopes manager without touching the injected fields, which are filled right after.
    AccountManager instance = newInstance(gsonProvider.get(), userStorageProvider.get(), roleStoreProvider.get(), utilsProvider.get());
    AccountManagerInjector.injectPreferences(instance, preferencesProvider.get());
    AccountManagerInjector.injectDatabase(instance, databaseProvider.get());
    AccountManagerInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
