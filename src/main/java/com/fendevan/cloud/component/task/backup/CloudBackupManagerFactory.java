/*
 * Builds CloudBackupManager objects from seven providers. create stores them. get() reads each
 * provider and hands the values, in order, to the CloudBackupManager constructor through
 * newInstance. Several field names do not match the types they supply, so the declared generic
 * type is the reliable guide when rewiring arguments.
 */
package com.fendevan.cloud.component.task.backup;

import app.cloud.CloudProjectRepository;

import android.content.Context;

import app.backup.BackupTaskDao;

import app.backup.BackupProjectDao;

import com.fendevan.common.component.account.AccountManager;

import app.preference.DevicePreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudBackupManagerFactory implements Factory<CloudBackupManager> {
    private final Provider<Context> contextProvider;

    /**
     * Supplies the CloudProjectRepository used as the second constructor argument.
     */
    private final Provider<CloudProjectRepository> cloudServiceProvider;

    /**
     * Supplies the BackupTaskDao passed as the third argument, whatever the field name says.
     */
    private final Provider<BackupTaskDao> fileProvider;

    /**
     * Supplies the BackupProjectDao passed as the fourth argument, whatever the field name says.
     */
    private final Provider<BackupProjectDao> authProvider;

    /**
     * Supplies the upload manager that the backup manager hands its upload work to. Whether the
     * instance is shared depends on how this provider was bound.
     */
    private final Provider<CloudProjectUploadManager> uploadManagerProvider;

    /**
     * Supplies the AccountManager passed as the sixth argument, whatever the field name says.
     */
    private final Provider<AccountManager> eventBusProvider;

    /**
     * Supplies the DevicePreference passed as the last argument, whatever the field name says.
     */
    private final Provider<DevicePreference> taskProvider;

    private CloudBackupManagerFactory(Provider<Context> contextProvider,
                               Provider<CloudProjectRepository> cloudServiceProvider,
                               Provider<BackupTaskDao> fileProvider,
                               Provider<BackupProjectDao> authProvider,
                               Provider<CloudProjectUploadManager> uploadManagerProvider,
                               Provider<AccountManager> eventBusProvider,
                               Provider<DevicePreference> taskProvider) {
        this.contextProvider = contextProvider;
        this.cloudServiceProvider = cloudServiceProvider;
        this.fileProvider = fileProvider;
        this.authProvider = authProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.taskProvider = taskProvider;
    }

    /**
     * The parameter order must match the constructor. Several parameters share no type that the
     * compiler could use to catch a swap, since the DAO providers differ only in their generic
     * type.
     */
    public static CloudBackupManagerFactory create(Provider<Context> contextProvider,
                                                                                          Provider<CloudProjectRepository> cloudServiceProvider,
                                                                                          Provider<BackupTaskDao> fileProvider,
                                                                                          Provider<BackupProjectDao> authProvider,
                                                                                          Provider<CloudProjectUploadManager> uploadManagerProvider,
                                                                                          Provider<AccountManager> eventBusProvider,
                                                                                          Provider<DevicePreference> taskProvider) {
        return new CloudBackupManagerFactory(contextProvider, cloudServiceProvider, fileProvider, authProvider, uploadManagerProvider, eventBusProvider, taskProvider);
    }

    /**
     * Proxies {@link CloudBackupManager#CloudBackupManager(Context, CloudProjectRepository, BackupTaskDao, BackupProjectDao, CloudProjectUploadManager, AccountManager, DevicePreference)}.
     */
    public static CloudBackupManager newInstance(Context appContext,
                                                 CloudProjectRepository cloudService,
                                                 BackupTaskDao fileDao,
                                                 BackupProjectDao authDao,
                                                 CloudProjectUploadManager uploadManager,
                                                 AccountManager eventBus,
                                                 DevicePreference taskDao) {
        return new CloudBackupManager(appContext, cloudService, fileDao, authDao, uploadManager, eventBus, taskDao);
    }

    /**
     * Each call reads all seven providers and builds a new CloudBackupManager, so the factory
     * keeps no instance itself.
     */
    @Override
    public CloudBackupManager get() {
        return newInstance(contextProvider.get(),
                cloudServiceProvider.get(),
                fileProvider.get(),
                authProvider.get(),
                uploadManagerProvider.get(),
                eventBusProvider.get(),
                taskProvider.get());
    }
}
