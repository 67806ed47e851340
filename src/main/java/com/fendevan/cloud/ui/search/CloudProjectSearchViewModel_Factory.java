package com.fendevan.cloud.ui.search;

import android.content.Context;

import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.CloudManager;

import app.factory.SearchHistoryStore;

/**
 * Builds a CloudProjectSearchViewModel from a state passed in on each call plus four dependency
 * holders kept here.
 */
public final class CloudProjectSearchViewModel_Factory {
    private final nq.a_2<Context> contextProvider;
    private final nq.a_2<CloudRepository> cloudRepositoryProvider;
    private final nq.a_2<CloudManager> cloudManagerProvider;
    private final nq.a_2<SearchHistoryStore> dependencyProvider;

    public CloudProjectSearchViewModel_Factory(nq.a_2<Context> contextProvider, nq.a_2<CloudRepository> cloudRepositoryProvider, nq.a_2<CloudManager> cloudManagerProvider, nq.a_2<SearchHistoryStore> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.cloudRepositoryProvider = cloudRepositoryProvider;
        this.cloudManagerProvider = cloudManagerProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static CloudProjectSearchViewModel_Factory create(nq.a_2<Context> contextProvider, nq.a_2<CloudRepository> cloudRepositoryProvider, nq.a_2<CloudManager> cloudManagerProvider, nq.a_2<SearchHistoryStore> dependencyProvider) {
        return new CloudProjectSearchViewModel_Factory(contextProvider, cloudRepositoryProvider, cloudManagerProvider, dependencyProvider);
    }

    /**
     * Unlike the sibling factories, context comes before state here, matching
     * CloudProjectSearchViewModel's constructor. The two types differ, so a swap fails to compile.
     */
    public static CloudProjectSearchViewModel newInstance(Context context, CloudProjectSearchViewState state, CloudRepository cloudRepository, CloudManager cloudManager, SearchHistoryStore dependency) {
        return new CloudProjectSearchViewModel(context, state, cloudRepository, cloudManager, dependency);
    }

    /**
     * Calls get() on each holder every time, so nothing is cached on this factory between calls.
     */
    public CloudProjectSearchViewModel get(CloudProjectSearchViewState state) {
        return newInstance(contextProvider.get(), state, cloudRepositoryProvider.get(), cloudManagerProvider.get(), dependencyProvider.get());
    }
}
