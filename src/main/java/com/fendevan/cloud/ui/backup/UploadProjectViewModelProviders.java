/*
 * Builds UploadProjectViewModel instances from an initial view state plus an upload manager, a
 * backup manager and a repository drawn from Dagger providers. create only stores the providers,
 * and get reads each one at call time and forwards the results with the state to newInstance,
 * which calls the constructor. The state is not retained, so one object serves any number of view
 * models.
 */
package com.fendevan.cloud.ui.backup;

import app.cloud.CloudProjectRepository;

import com.fendevan.cloud.component.task.backup.CloudBackupManager;
import com.fendevan.cloud.component.task.backup.CloudProjectUploadManager;

import dagger.internal.Provider;

public final class UploadProjectViewModelProviders {
    private final Provider<CloudProjectUploadManager> uploadManagerProvider;
    private final Provider<CloudBackupManager> backupManagerProvider;
    private final Provider<CloudProjectRepository> repositoryProvider;

    private UploadProjectViewModelProviders(
            Provider<CloudProjectUploadManager> uploadManagerProvider,
            Provider<CloudBackupManager> backupManagerProvider,
            Provider<CloudProjectRepository> repositoryProvider
    ) {
        this.uploadManagerProvider = uploadManagerProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static UploadProjectViewModelProviders create(
            Provider<CloudProjectUploadManager> uploadManagerProvider,
            Provider<CloudBackupManager> backupManagerProvider,
            Provider<CloudProjectRepository> repositoryProvider
    ) {
        return new UploadProjectViewModelProviders(uploadManagerProvider, backupManagerProvider, repositoryProvider);
    }

    /**
     * Builds a view model from dependencies the caller already holds and passes them to the
     * constructor in the same order.
     */
    public static UploadProjectViewModel newInstance(
            UploadProjectViewState viewState,
            CloudProjectUploadManager uploadManager,
            CloudBackupManager backupManager,
            CloudProjectRepository cloudProjectRepository
    ) {
        return new UploadProjectViewModel(viewState, uploadManager, backupManager, cloudProjectRepository);
    }

    /**
     * Calls get on the three providers for every view model, so whether view models share the
     * managers and the repository follows the providers' own scoping.
     */
    public UploadProjectViewModel get(UploadProjectViewState viewState) {
        return newInstance(
                viewState,
                this.uploadManagerProvider.get(),
                this.backupManagerProvider.get(),
                this.repositoryProvider.get());
    }
}
