/*
 * Supplies CloudRepository instances for Dagger by passing a CloudApi and an AccountManager
 * straight to the constructor, whereas AIWriteRepository gets its API by field injection. Each
 * get() reads both providers and builds a new repository.
 */
package com.fendevan.common.component.api;

import com.fendevan.common.component.account.AccountManager;

import dagger.internal.Factory;

public final class CloudRepositoryFactory implements Factory<CloudRepository> {
    private final javax.inject.Provider<AccountManager> accountProvider;
    private final javax.inject.Provider<CloudApi> cloudApiProvider;

    /**
     * Argument order is CloudApi then AccountManager, matching create() and the CloudRepository
     * constructor.
     */
    public CloudRepositoryFactory(javax.inject.Provider<CloudApi> provider, javax.inject.Provider<AccountManager> provider2) {
        this.cloudApiProvider = provider;
        this.accountProvider = provider2;
    }

    @Override
    public CloudRepository get() {
        return newInstance(this.cloudApiProvider.get(), this.accountProvider.get());
    }

    public static CloudRepositoryFactory create(javax.inject.Provider<CloudApi> provider, javax.inject.Provider<AccountManager> provider2) {
        return new CloudRepositoryFactory(provider, provider2);
    }

    public static CloudRepository newInstance(CloudApi cloudApi, AccountManager accountManager) {
        return new CloudRepository(cloudApi, accountManager);
    }
}
