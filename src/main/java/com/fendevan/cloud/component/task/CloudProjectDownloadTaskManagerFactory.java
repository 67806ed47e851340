/*
 * Builds CloudProjectDownloadTaskManager objects from a Context provider and an AccountManager
 * provider. create stores the providers. get() reads both and passes them to the constructor
 * through newInstance, so each call builds a new manager.
 */
package com.fendevan.cloud.component.task;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fendevan.common.component.account.AccountManager;

public final class CloudProjectDownloadTaskManagerFactory implements Factory<CloudProjectDownloadTaskManager> {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the AccountManager passed as the second constructor argument, whatever the field
     * name says.
     */
    private final Provider<AccountManager> eventBusProvider;

    private CloudProjectDownloadTaskManagerFactory(Provider<Context> contextProvider,
                               Provider<AccountManager> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static CloudProjectDownloadTaskManagerFactory create(Provider<Context> contextProvider,
                                                                                      Provider<AccountManager> eventBusProvider) {
        return new CloudProjectDownloadTaskManagerFactory(contextProvider, eventBusProvider);
    }

    /**
     * Proxies {@link CloudProjectDownloadTaskManager#CloudProjectDownloadTaskManager(Context, AccountManager)}.
     */
    public static CloudProjectDownloadTaskManager newInstance(Context context,
                                                              AccountManager eventBus) {
        return new CloudProjectDownloadTaskManager(context, eventBus);
    }

    /**
     * Calls each provider once per call and always builds a new manager, so the factory keeps no
     * instance itself.
     */
    @Override
    public CloudProjectDownloadTaskManager get() {
        return newInstance(contextProvider.get(),
                eventBusProvider.get());
    }
}
