/*
 * Creates CloudProjectSearchViewModel instances from a state supplied by the caller. A context,
 * cloud repository, CloudManager and SearchHistoryStore come from injected providers. The
 * providers stay unresolved until get, which resolves each one on every call and forwards the
 * results to newInstance.
 */
package com.fendevan.cloud.ui.search;

import javax.inject.Provider;

import android.content.Context;

import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.CloudManager;

import app.factory.SearchHistoryStore;

public final class CloudProjectSearchViewModel_Factory {
    private final Provider<Context> contextProvider;
    private final Provider<CloudRepository> cloudRepositoryProvider;
    private final Provider<CloudManager> cloudManagerProvider;
    /**
     * Yields the SearchHistoryStore that is passed as the view model's last argument.
     */
    private final Provider<SearchHistoryStore> dependencyProvider;

    public CloudProjectSearchViewModel_Factory(Provider<Context> contextProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<CloudManager> cloudManagerProvider, Provider<SearchHistoryStore> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.cloudRepositoryProvider = cloudRepositoryProvider;
        this.cloudManagerProvider = cloudManagerProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static CloudProjectSearchViewModel_Factory create(Provider<Context> contextProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<CloudManager> cloudManagerProvider, Provider<SearchHistoryStore> dependencyProvider) {
        return new CloudProjectSearchViewModel_Factory(contextProvider, cloudRepositoryProvider, cloudManagerProvider, dependencyProvider);
    }

    /**
     * In this signature the context comes before the state, mirroring the constructor, so get must
     * pass them in this order.
     */
    public static CloudProjectSearchViewModel newInstance(Context context, CloudProjectSearchViewState state, CloudRepository cloudRepository, CloudManager cloudManager, SearchHistoryStore dependency) {
        return new CloudProjectSearchViewModel(context, state, cloudRepository, cloudManager, dependency);
    }

    public CloudProjectSearchViewModel get(CloudProjectSearchViewState state) {
        // Each call asks all four providers again, so instance sharing between view models follows
        // the providers' scopes.
        return newInstance(contextProvider.get(), state, cloudRepositoryProvider.get(), cloudManagerProvider.get(), dependencyProvider.get());
    }
}
