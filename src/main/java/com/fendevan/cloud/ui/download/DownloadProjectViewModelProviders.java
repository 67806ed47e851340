/*
 * Builds CloudDownloadViewModel instances from an initial DownloadViewState plus a repository, an
 * account manager and a download task manager drawn from Dagger providers. create only stores the
 * providers, and get reads each one at call time and forwards the results with the state to
 * newInstance, which calls the constructor. No state is retained, so one object serves many view
 * models.
 */
package com.fendevan.cloud.ui.download;

import com.fendevan.common.component.account.AccountManager;
import app.cloud.CloudProjectRepository;

import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager;

import dagger.internal.Provider;

public final class DownloadProjectViewModelProviders {
    private final Provider<CloudProjectRepository> repositoryProvider;
    private final Provider<AccountManager> accountProvider;
    private final Provider<CloudProjectDownloadTaskManager> downloadTaskManagerProvider;

    private DownloadProjectViewModelProviders(
            Provider<CloudProjectRepository> repositoryProvider,
            Provider<AccountManager> accountProvider,
            Provider<CloudProjectDownloadTaskManager> downloadTaskManagerProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
        this.downloadTaskManagerProvider = downloadTaskManagerProvider;
    }

    /**
     * The third argument, named projectDownloadTaskManager, is stored as
     * downloadTaskManagerProvider.
     */
    public static DownloadProjectViewModelProviders create(
            Provider<CloudProjectRepository> repositoryProvider,
            Provider<AccountManager> accountProvider,
            Provider<CloudProjectDownloadTaskManager> projectDownloadTaskManager
    ) {
        return new DownloadProjectViewModelProviders(repositoryProvider, accountProvider, projectDownloadTaskManager);
    }

    /**
     * The account manager arrives as userDependency and goes to the CloudDownloadViewModel
     * constructor in the same position, after the repository.
     */
    public static CloudDownloadViewModel newInstance(
            DownloadViewState viewState,
            CloudProjectRepository cloudRepository,
            AccountManager userDependency,
            CloudProjectDownloadTaskManager downloadTaskManager
    ) {
        return new CloudDownloadViewModel(viewState, cloudRepository, userDependency, downloadTaskManager);
    }

    /**
     * Each call reads all three providers, so whether view models share a repository, account
     * manager or task manager depends on how those providers are scoped.
     */
    public CloudDownloadViewModel get(DownloadViewState downloadViewState) {
        return newInstance(
                downloadViewState,
                this.repositoryProvider.get(),
                this.accountProvider.get(),
                this.downloadTaskManagerProvider.get());
    }
}
