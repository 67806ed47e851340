/*
 * Creates a CloudManager for Dagger from five providers: a Context, a CloudRepository, a
 * DownloadProjectDao, a BackupProjectDao and an AccountManager. get() draws one value from each
 * and forwards them in constructor order to newInstance, so every call returns a new CloudManager.
 */
package com.fendevan.common.component.cloud;

import javax.inject.Provider;
import android.content.Context;

import app.backup.BackupProjectDao;
import app.backup.DownloadProjectDao;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;

import dagger.internal.Factory;

public final class CloudManagerFactory implements Factory<CloudManager> {
    private final Provider<AccountManager> accountProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CloudRepository> repositoryProvider;
    /**
     * Named taskManagerProvider but typed as the DownloadProjectDao provider, so match by type
     * when changing the wiring.
     */
    private final Provider<DownloadProjectDao> taskManagerProvider;
    /**
     * Named uploadManagerProvider but holds the BackupProjectDao provider, whose value is passed
     * fourth to CloudManager.
     */
    private final Provider<BackupProjectDao> uploadManagerProvider;

    /**
     * The order Context, CloudRepository, DownloadProjectDao, BackupProjectDao, AccountManager
     * must match create(), newInstance and the CloudManager constructor.
     */
    public CloudManagerFactory(Provider<Context> provider, Provider<CloudRepository> provider2, Provider<DownloadProjectDao> provider3, Provider<BackupProjectDao> provider4, Provider<AccountManager> provider5) {
        this.contextProvider = provider;
        this.repositoryProvider = provider2;
        this.taskManagerProvider = provider3;
        this.uploadManagerProvider = provider4;
        this.accountProvider = provider5;
    }

    @Override
    public CloudManager get() {
        return newInstance(this.contextProvider.get(), this.repositoryProvider.get(), this.taskManagerProvider.get(), this.uploadManagerProvider.get(), this.accountProvider.get());
    }

    public static CloudManagerFactory create(Provider<Context> provider, Provider<CloudRepository> provider2, Provider<DownloadProjectDao> provider3, Provider<BackupProjectDao> provider4, Provider<AccountManager> provider5) {
        return new CloudManagerFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static CloudManager newInstance(Context context, CloudRepository cloudRepository, DownloadProjectDao downloadProjectDao, BackupProjectDao backupProjectDao, AccountManager accountManager) {
        return new CloudManager(context, cloudRepository, downloadProjectDao, backupProjectDao, accountManager);
    }
}
