/*
 * Builds UploadProjectViewModel instances from a state given at call time plus four dependencies
 * pulled from injected providers. The constructor and the static create only store the providers,
 * and nothing is resolved until get runs. get calls each provider once and hands the results to
 * newInstance. newInstance can also be called directly when the caller already holds every
 * dependency.
 */
package com.fendevan.cloud.ui.backup;

import javax.inject.Provider;

import android.content.Context;

import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.backup.CloudBackupManager;
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager;

public final class UploadProjectViewModel_Factory {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the CloudProjectUploadManager that is passed to the view model as its third
     * constructor argument.
     */
    private final Provider<CloudProjectUploadManager> backupConfigProvider;
    private final Provider<CloudBackupManager> cloudBackupManagerProvider;
    private final Provider<CloudRepository> cloudRepositoryProvider;

    public UploadProjectViewModel_Factory(Provider<Context> contextProvider, Provider<CloudProjectUploadManager> backupConfigProvider, Provider<CloudBackupManager> cloudBackupManagerProvider, Provider<CloudRepository> cloudRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.backupConfigProvider = backupConfigProvider;
        this.cloudBackupManagerProvider = cloudBackupManagerProvider;
        this.cloudRepositoryProvider = cloudRepositoryProvider;
    }

    public static UploadProjectViewModel_Factory create(Provider<Context> contextProvider, Provider<CloudProjectUploadManager> backupConfigProvider, Provider<CloudBackupManager> cloudBackupManagerProvider, Provider<CloudRepository> cloudRepositoryProvider) {
        return new UploadProjectViewModel_Factory(contextProvider, backupConfigProvider, cloudBackupManagerProvider, cloudRepositoryProvider);
    }

    public static UploadProjectViewModel newInstance(UploadProjectViewState state, Context context, CloudProjectUploadManager backupConfig, CloudBackupManager cloudBackupManager, CloudRepository cloudRepository) {
        return new UploadProjectViewModel(state, context, backupConfig, cloudBackupManager, cloudRepository);
    }

    /**
     * Each call asks every provider again, so whether view models share instances depends on how
     * the providers are scoped, not on this class. The argument order must match the view model
     * constructor.
     */
    public UploadProjectViewModel get(UploadProjectViewState state) {
        return newInstance(state, contextProvider.get(), backupConfigProvider.get(), cloudBackupManagerProvider.get(), cloudRepositoryProvider.get());
    }
}
