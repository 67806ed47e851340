/*
 * Supplies a BackupTaskDao through DatabaseModule.provideCloudTaskSyncDao, which takes it from
 * CloudTaskDatabase's backupTaskDao(); the Context comes from the provider on every get().
 */
package app.di5;

import android.content.Context;

import app.backup.BackupTaskDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class CloudTaskSyncDaoFactory implements Factory<BackupTaskDao> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public CloudTaskSyncDaoFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupTaskDao get() {
    return provideCloudTaskSyncDao(module, contextProvider.get());
  }

  /**
   * Accepts a provider instead of a Context, so the lookup waits until get() runs.
   */
  public static CloudTaskSyncDaoFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new CloudTaskSyncDaoFactory(module, contextProvider);
  }

  /**
   * A null return from the module is rejected with NullPointerException.
   */
  public static BackupTaskDao provideCloudTaskSyncDao(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudTaskSyncDao(context));
  }
}
