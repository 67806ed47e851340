/*
 * Produces the BackupProjectDao by taking a Context from its provider and calling
 * CloudTaskDatabaseModule.provideBackupProjectDao, and rejects a null result with
 * NullPointerException. Nothing is cached here, since every get() asks the module again.
 * DaggerCloudComponent wraps this factory in DoubleCheck so that one DAO serves the whole
 * component.
 */
package app.cloud.di;

import android.content.Context;

import app.backup.BackupProjectDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideServiceAProvider implements Factory<BackupProjectDao> {
  private final CloudTaskDatabaseModule module;

  private final Provider<Context> contextProvider;

  private ProvideServiceAProvider(CloudTaskDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupProjectDao get() {
    return provideInstance(module, contextProvider.get());
  }

  public static ProvideServiceAProvider create(CloudTaskDatabaseModule module,
      Provider<Context> contextProvider) {
    return new ProvideServiceAProvider(module, contextProvider);
  }

  public static BackupProjectDao provideInstance(CloudTaskDatabaseModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideBackupProjectDao(context));
  }
}
