/*
 * Dagger Factory that builds a CloudBackupManager from seven providers: context, cloud repository,
 * both backup DAOs, the upload manager, account manager and device preferences. The constructor or
 * create only stores the providers. Each get() resolves every provider again and hands the results
 * to newCloudBackupManager, which calls the constructor directly.
 */
package com.fendevan.common.component.cloud.backup;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;

import app.backup.BackupProjectDao;
import app.backup.BackupTaskDao;
import app.prefs.DevicePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudBackupManagerFactory implements Factory<CloudBackupManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  /**
   * Supplies the BackupTaskDao, which is passed third as the cloudService argument.
   */
  private final Provider<BackupTaskDao> cloudServiceProvider;

  /**
   * Supplies the BackupProjectDao, which is passed fourth as the cloudApi argument.
   */
  private final Provider<BackupProjectDao> cloudApiProvider;

  private final Provider<CloudProjectUploadManager> uploadManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Supplies DevicePreferences, which is passed last as the uploader argument.
   */
  private final Provider<DevicePreferences> uploaderProvider;

  public CloudBackupManagerFactory(Provider<Context> contextProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<BackupTaskDao> cloudServiceProvider,
      Provider<BackupProjectDao> cloudApiProvider,
      Provider<CloudProjectUploadManager> uploadManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DevicePreferences> uploaderProvider) {
    this.contextProvider = contextProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.cloudServiceProvider = cloudServiceProvider;
    this.cloudApiProvider = cloudApiProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.uploaderProvider = uploaderProvider;
  }

  /**
   * Each call builds a new manager. Whether the dependencies are shared instances depends on how
   * each provider is scoped.
   */
  @Override
  public CloudBackupManager get() {
    return newCloudBackupManager(
        contextProvider.get(), cloudRepositoryProvider.get(), cloudServiceProvider.get(), cloudApiProvider.get(), uploadManagerProvider.get(), accountManagerProvider.get(), uploaderProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the providers stay unresolved until get() is
   * called.
   */
  public static CloudBackupManagerFactory create(
      Provider<Context> contextProvider, Provider<CloudRepository> cloudRepositoryProvider,
      Provider<BackupTaskDao> cloudServiceProvider,
      Provider<BackupProjectDao> cloudApiProvider,
      Provider<CloudProjectUploadManager> uploadManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DevicePreferences> uploaderProvider) {
    return new CloudBackupManagerFactory(contextProvider, cloudRepositoryProvider, cloudServiceProvider, cloudApiProvider, uploadManagerProvider, accountManagerProvider, uploaderProvider);
  }

  /**
   * Builds a manager from already-resolved dependencies, without going through any provider.
   */
  public static CloudBackupManager newCloudBackupManager(Context context,
      CloudRepository cloudRepository, BackupTaskDao cloudService, BackupProjectDao cloudApi,
      CloudProjectUploadManager uploadManager, AccountManager accountManager,
      DevicePreferences uploader) {
    return new CloudBackupManager(context, cloudRepository, cloudService, cloudApi, uploadManager, accountManager, uploader);
  }
}
