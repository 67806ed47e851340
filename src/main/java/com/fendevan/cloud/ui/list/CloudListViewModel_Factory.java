/*
 * Creates CloudListViewModel instances, where the caller supplies only the CloudListViewState and
 * six further dependencies come from injected providers. The constructor and the static create
 * just store the providers. get resolves each provider on every call and passes the results to
 * newInstance, with the state first. newInstance then calls the view model constructor.
 */
package com.fendevan.cloud.ui.list;

import javax.inject.Provider;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.CloudManager;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager;

public final class CloudListViewModel_Factory {
    private final Provider<Context> contextProvider;
    private final Provider<CloudRepository> cloudRepositoryProvider;
    private final Provider<CloudManager> cloudManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;
    /**
     * Supplies the CloudProjectUploadManager that the view model receives as its sixth argument.
     */
    private final Provider<CloudProjectUploadManager> backupConfigProvider;
    private final Provider<CloudProjectDownloadTaskManager> taskManagerProvider;

    public CloudListViewModel_Factory(Provider<Context> contextProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<CloudManager> cloudManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<CloudProjectUploadManager> backupConfigProvider, Provider<CloudProjectDownloadTaskManager> taskManagerProvider) {
        this.contextProvider = contextProvider;
        this.cloudRepositoryProvider = cloudRepositoryProvider;
        this.cloudManagerProvider = cloudManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.backupConfigProvider = backupConfigProvider;
        this.taskManagerProvider = taskManagerProvider;
    }

    public static CloudListViewModel_Factory create(Provider<Context> contextProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<CloudManager> cloudManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<CloudProjectUploadManager> backupConfigProvider, Provider<CloudProjectDownloadTaskManager> taskManagerProvider) {
        return new CloudListViewModel_Factory(contextProvider, cloudRepositoryProvider, cloudManagerProvider, accountManagerProvider, backupConfigProvider, taskManagerProvider);
    }

    /**
     * All seven parameter types are distinct, so if this order drifts from the CloudListViewModel
     * constructor the build fails to compile rather than silently swapping values.
     */
    public static CloudListViewModel newInstance(CloudListViewState state, Context context, CloudRepository cloudRepository, CloudManager cloudManager, AccountManager accountManager, CloudProjectUploadManager backupConfig, CloudProjectDownloadTaskManager taskManager) {
        return new CloudListViewModel(state, context, cloudRepository, cloudManager, accountManager, backupConfig, taskManager);
    }

    public CloudListViewModel get(CloudListViewState state) {
        // The providers are queried in declaration order on every call. Whether two view models
        // share a repository or manager instance therefore depends on how each provider is scoped.
        return newInstance(state, contextProvider.get(), cloudRepositoryProvider.get(), cloudManagerProvider.get(), accountManagerProvider.get(), backupConfigProvider.get(), taskManagerProvider.get());
    }
}
