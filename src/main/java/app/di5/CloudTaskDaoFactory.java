/*
 * Supplies a BackupProjectDao: each get() resolves the Context and calls
 * DatabaseModule.provideCloudTaskDao, which returns CloudTaskDatabase's backupProjectRecordDao().
 * Nothing is cached in this factory.
 */
package app.di5;

import android.content.Context;

import app.backup.BackupProjectDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class CloudTaskDaoFactory implements Factory<BackupProjectDao> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public CloudTaskDaoFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupProjectDao get() {
    return provideCloudTaskDao(module, contextProvider.get());
  }

  public static CloudTaskDaoFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new CloudTaskDaoFactory(module, contextProvider);
  }

  /**
   * Static route for callers that already have a Context; a null DAO from the module becomes a
   * NullPointerException.
   */
  public static BackupProjectDao provideCloudTaskDao(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudTaskDao(context));
  }
}
