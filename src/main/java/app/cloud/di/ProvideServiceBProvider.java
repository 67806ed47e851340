/*
 * Produces the BackupTaskDao by reading a Context and calling
 * CloudTaskDatabaseModule.provideBackupTaskDao, throwing NullPointerException if the module
 * returns null. Each get() repeats the module call. DaggerCloudComponent caches the result with
 * DoubleCheck and exposes it through getProjectDao.
 */
package app.cloud.di;

import android.content.Context;

import app.backup.BackupTaskDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideServiceBProvider implements Factory<BackupTaskDao> {
  private final CloudTaskDatabaseModule module;

  private final Provider<Context> contextProvider;

  private ProvideServiceBProvider(CloudTaskDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupTaskDao get() {
    return provideInstance(module, contextProvider.get());
  }

  public static ProvideServiceBProvider create(CloudTaskDatabaseModule module,
      Provider<Context> contextProvider) {
    return new ProvideServiceBProvider(module, contextProvider);
  }

  public static BackupTaskDao provideInstance(CloudTaskDatabaseModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideBackupTaskDao(context));
  }
}
