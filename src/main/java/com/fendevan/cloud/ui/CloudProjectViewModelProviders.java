/*
 * Builds CloudProjectViewModel instances from an initial view state plus four dependencies drawn
 * from Dagger providers. create only stores the providers, and get, the per-view-model entry,
 * reads every provider at call time and passes the results with the state to newInstance, which
 * calls the constructor. No view state is kept here, so one object can build many view models with
 * different states.
 */
package com.fendevan.cloud.ui;

import app.backup.DownloadProjectDao;

import android.content.Context;

import app.cloud.CloudProjectRepository;

import com.fendevan.cloud.component.task.backup.CloudBackupManager;

import dagger.internal.Provider;

public final class CloudProjectViewModelProviders {
    private final Provider<Context> contextProvider;
    private final Provider<CloudBackupManager> backupManagerProvider;
    private final Provider<CloudProjectRepository> repositoryProvider;
    private final Provider<DownloadProjectDao> downloadProjectDaoProvider;

    /**
     * Private, so instances come from create.
     */
    private CloudProjectViewModelProviders(
            Provider<Context> contextProvider,
            Provider<CloudBackupManager> backupManagerProvider,
            Provider<CloudProjectRepository> repositoryProvider,
            Provider<DownloadProjectDao> downloadProjectDaoProvider
    ) {
        this.contextProvider = contextProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.downloadProjectDaoProvider = downloadProjectDaoProvider;
    }

    public static CloudProjectViewModelProviders create(
            Provider<Context> contextProvider,
            Provider<CloudBackupManager> backupManagerProvider,
            Provider<CloudProjectRepository> repositoryProvider,
            Provider<DownloadProjectDao> downloadProjectDaoProvider
    ) {
        return new CloudProjectViewModelProviders(contextProvider, backupManagerProvider, repositoryProvider, downloadProjectDaoProvider);
    }

    /**
     * Lets a caller that already holds the dependencies build a view model without any providers;
     * the arguments go to the CloudProjectViewModel constructor in the order received.
     */
    public static CloudProjectViewModel newInstance(
            CloudProjectViewState cloudProjectViewState,
            Context context,
            CloudBackupManager backupManager,
            CloudProjectRepository cloudProjectRepository,
            DownloadProjectDao downloadProjectDao
    ) {
        return new CloudProjectViewModel(
                cloudProjectViewState, context, backupManager, cloudProjectRepository, downloadProjectDao);
    }

    /**
     * Each call asks all four providers for a value, so whether view models share the context,
     * backup manager, repository and DAO depends on how those providers are scoped.
     */
    public CloudProjectViewModel get(CloudProjectViewState cloudProjectViewState) {
        return newInstance(
                cloudProjectViewState,
                this.contextProvider.get(),
                this.backupManagerProvider.get(),
                this.repositoryProvider.get(),
                this.downloadProjectDaoProvider.get());
    }
}
