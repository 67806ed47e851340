package com.fendevan.common.component.api;

import com.fendevan.common.component.account.AccountManager;

import dagger.internal.Factory;

/**
 * Arguments go to the repository in the order cloud API, then account. Each call to get() creates
 * a new CloudRepository with fresh dependencies.
 */
public final class CloudRepositoryFactory implements Factory<CloudRepository> {
    private final nq.a_2<AccountManager> accountProvider;
    private final nq.a_2<CloudApi> cloudApiProvider;

    public CloudRepositoryFactory(nq.a_2<CloudApi> provider, nq.a_2<AccountManager> provider2) {
        this.cloudApiProvider = provider;
        this.accountProvider = provider2;
    }

    @Override
    public CloudRepository get() {
        return newInstance(this.cloudApiProvider.get(), this.accountProvider.get());
    }

    public static CloudRepositoryFactory create(nq.a_2<CloudApi> provider, nq.a_2<AccountManager> provider2) {
        return new CloudRepositoryFactory(provider, provider2);
    }

    public static CloudRepository newInstance(CloudApi cloudApi, AccountManager accountManager) {
        return new CloudRepository(cloudApi, accountManager);
    }
}
