/*
 * Builds CloudManager objects from five injected providers. create only stores the providers. Each
 * get() call asks every provider for a value and passes the values to the CloudManager constructor
 * through newInstance, so each call builds a new manager. newInstance can also be called directly
 * with ready values.
 */
package com.fendevan.cloud.component;

import app.cloud.CloudProjectRepository;

import app.backup.DownloadProjectDao;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fendevan.common.component.account.AccountManager;

import app.backup.BackupProjectDao;

public final class CloudManagerFactory implements Factory<CloudManager> {
    private final Provider<Context> contextProvider;

    /**
     * Supplies the CloudProjectRepository used as the second constructor argument.
     */
    private final Provider<CloudProjectRepository> cloudServiceProvider;

    /**
     * Supplies the DownloadProjectDao passed as the third argument, whatever the field name says.
     */
    private final Provider<DownloadProjectDao> cloudConfigProvider;

    /**
     * Supplies the BackupProjectDao passed as the fourth argument, whatever the field name says.
     */
    private final Provider<BackupProjectDao> authProvider;

    /**
     * Supplies the AccountManager passed as the last constructor argument, whatever the field name
     * says.
     */
    private final Provider<AccountManager> eventBusProvider;

    /**
     * Private, so create is the only way to get a factory.
     */
    private CloudManagerFactory(Provider<Context> contextProvider,
                               Provider<CloudProjectRepository> cloudServiceProvider,
                               Provider<DownloadProjectDao> cloudConfigProvider,
                               Provider<BackupProjectDao> authProvider,
                               Provider<AccountManager> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.cloudServiceProvider = cloudServiceProvider;
        this.cloudConfigProvider = cloudConfigProvider;
        this.authProvider = authProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static CloudManagerFactory create(Provider<Context> contextProvider,
                                                                                      Provider<CloudProjectRepository> cloudServiceProvider,
                                                                                      Provider<DownloadProjectDao> cloudConfigProvider,
                                                                                      Provider<BackupProjectDao> authProvider,
                                                                                      Provider<AccountManager> eventBusProvider) {
        return new CloudManagerFactory(contextProvider, cloudServiceProvider, cloudConfigProvider, authProvider, eventBusProvider);
    }

    /**
     * Proxies {@link CloudManager#CloudManager(Context, CloudProjectRepository, DownloadProjectDao, BackupProjectDao, AccountManager)}.
     */
    public static CloudManager newInstance(Context appContext,
                                           CloudProjectRepository cloudService,
                                           DownloadProjectDao cloudConfig,
                                           BackupProjectDao auth,
                                           AccountManager eventBus) {
        return new CloudManager(appContext, cloudService, cloudConfig, auth, eventBus);
    }

    /**
     * The providers are read in constructor-parameter order. Each call yields a fresh
     * CloudManager, because newInstance always runs the constructor.
     */
    @Override
    public CloudManager get() {
        return newInstance(contextProvider.get(),
                cloudServiceProvider.get(),
                cloudConfigProvider.get(),
                authProvider.get(),
                eventBusProvider.get());
    }
}
