/*
 * Builds a CloudProjectDownloadTaskManager for Dagger from a Context and an AccountManager. Each
 * get() reads both providers once and passes the values to the constructor, so each call yields a
 * new manager.
 */
package com.fendevan.common.component.cloud;

import javax.inject.Provider;
import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import dagger.internal.Factory;

public final class CloudProjectDownloadTaskManagerFactory implements Factory<CloudProjectDownloadTaskManager> {
    private final Provider<AccountManager> accountProvider;
    private final Provider<Context> contextProvider;

    /**
     * Context comes first and AccountManager second, here, in create() and in the target
     * constructor, although the fields are declared in the other order.
     */
    public CloudProjectDownloadTaskManagerFactory(Provider<Context> provider, Provider<AccountManager> provider2) {
        this.contextProvider = provider;
        this.accountProvider = provider2;
    }

    @Override
    public CloudProjectDownloadTaskManager get() {
        return newInstance(this.contextProvider.get(), this.accountProvider.get());
    }

    public static CloudProjectDownloadTaskManagerFactory create(Provider<Context> provider, Provider<AccountManager> provider2) {
        return new CloudProjectDownloadTaskManagerFactory(provider, provider2);
    }

    public static CloudProjectDownloadTaskManager newInstance(Context context, AccountManager accountManager) {
        return new CloudProjectDownloadTaskManager(context, accountManager);
    }
}
