/*
 * Dagger factory for FolderManager that keeps one provider per dependency: Context,
 * DraftPreference, DraftFolderDao and DraftAttributionDao. The constructor and create only store
 * the providers. get() resolves all four and passes them to newInstance, which calls the
 * FolderManager constructor in that same order.
 */
package com.fendevan.folder.manage;

import android.content.Context;

import dagger.internal.Factory;

import app.draft.dao.DraftAttributionDao;
import app.draft.dao.DraftFolderDao;

import javax.inject.Provider;

public final class FolderManagerFactory implements Factory<FolderManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DraftPreference> databaseProvider;

  private final Provider<DraftFolderDao> clientProvider;

  private final Provider<DraftAttributionDao> configProvider;

  public FolderManagerFactory(Provider<Context> contextProvider,
      Provider<DraftPreference> databaseProvider, Provider<DraftFolderDao> clientProvider,
      Provider<DraftAttributionDao> configProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static FolderManagerFactory create(Provider<Context> contextProvider,
      Provider<DraftPreference> databaseProvider, Provider<DraftFolderDao> clientProvider,
      Provider<DraftAttributionDao> configProvider) {
    return new FolderManagerFactory(contextProvider, databaseProvider, clientProvider, configProvider);
  }

  /**
   * Builds a FolderManager directly from ready values with no providers involved; the parameter
   * order mirrors the FolderManager constructor.
   */
  public static FolderManager newInstance(Context context, DraftPreference database,
      DraftFolderDao client, DraftAttributionDao config) {
    return new FolderManager(context, database, client, config);
  }

  @Override
  public FolderManager get() {
    // Each call asks every provider again, so whether instances are shared between managers
    // depends on the providers, not on this factory.
    return newInstance(contextProvider.get(), databaseProvider.get(), clientProvider.get(), configProvider.get());
  }
}
