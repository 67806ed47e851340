/*
 * Builds CloudProjectListViewModel instances from an initial CloudListViewState plus six
 * dependencies drawn from Dagger providers: a context, a repository, a cloud manager, an account
 * manager, an upload manager and a download task manager. create only stores the providers, and
 * get reads every one at call time and forwards the results with the state to newInstance, which
 * calls the constructor. No state is retained, so one object serves many view models.
 */
package com.fendevan.cloud.ui.list;

import com.fendevan.common.component.account.AccountManager;
import app.cloud.CloudProjectRepository;

import android.content.Context;

import com.fendevan.cloud.component.CloudManager;
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager;
import com.fendevan.cloud.component.task.backup.CloudProjectUploadManager;

import dagger.internal.Provider;

public final class CloudListViewModelProviders {
    private final Provider<Context> contextProvider;
    private final Provider<CloudProjectRepository> repositoryProvider;
    private final Provider<CloudManager> cloudManagerProvider;
    private final Provider<AccountManager> accountProvider;
    /**
     * Supplies the CloudProjectUploadManager that newInstance receives as backupManager.
     */
    private final Provider<CloudProjectUploadManager> backupManagerProvider;
    private final Provider<CloudProjectDownloadTaskManager> downloadTaskManagerProvider;

    private CloudListViewModelProviders(
            Provider<Context> contextProvider,
            Provider<CloudProjectRepository> repositoryProvider,
            Provider<CloudManager> cloudManagerProvider,
            Provider<AccountManager> accountProvider,
            Provider<CloudProjectUploadManager> backupManagerProvider,
            Provider<CloudProjectDownloadTaskManager> downloadTaskManagerProvider
    ) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.cloudManagerProvider = cloudManagerProvider;
        this.accountProvider = accountProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.downloadTaskManagerProvider = downloadTaskManagerProvider;
    }

    /**
     * The last argument, named downloadManagerProvider here, is stored in
     * downloadTaskManagerProvider; the private constructor takes the providers in the same order
     * as this method.
     */
    public static CloudListViewModelProviders create(
            Provider<Context> contextProvider,
            Provider<CloudProjectRepository> repositoryProvider,
            Provider<CloudManager> cloudManagerProvider,
            Provider<AccountManager> accountProvider,
            Provider<CloudProjectUploadManager> backupManagerProvider,
            Provider<CloudProjectDownloadTaskManager> downloadManagerProvider
    ) {
        return new CloudListViewModelProviders(contextProvider, repositoryProvider, cloudManagerProvider, accountProvider, backupManagerProvider, downloadManagerProvider);
    }

    /**
     * The account manager arrives as userSession and the upload manager as backupManager, and all
     * seven values go to the CloudProjectListViewModel constructor in the order received.
     */
    public static CloudProjectListViewModel newInstance(
            CloudListViewState viewState,
            Context context,
            CloudProjectRepository cloudRepository,
            CloudManager cloudManager,
            AccountManager userSession,
            CloudProjectUploadManager backupManager,
            CloudProjectDownloadTaskManager downloadTaskManager
    ) {
        return new CloudProjectListViewModel(
                viewState,
                context,
                cloudRepository,
                cloudManager,
                userSession,
                backupManager,
                downloadTaskManager);
    }

    /**
     * Each call asks all six providers for a value, so whether list view models share managers or
     * the repository follows how those providers are scoped.
     */
    public CloudProjectListViewModel get(CloudListViewState viewState) {
        return newInstance(
                viewState,
                this.contextProvider.get(),
                this.repositoryProvider.get(),
                this.cloudManagerProvider.get(),
                this.accountProvider.get(),
                this.backupManagerProvider.get(),
                this.downloadTaskManagerProvider.get());
    }
}
