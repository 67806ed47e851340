/*
 * Builds CloudProjectSearchViewModel instances from an initial view state plus a context, a
 * repository, a cloud manager and a SearchHistory drawn from Dagger providers. create only stores
 * the providers, and get reads each one at call time and forwards the results to newInstance,
 * which calls the constructor. No state is retained here.
 */
package com.fendevan.cloud.ui.search;

import search.SearchHistory;

import android.content.Context;

import app.cloud.CloudProjectRepository;

import com.fendevan.cloud.component.CloudManager;

import dagger.internal.Provider;

public final class CloudProjectSearchViewModelProviders {
    private final Provider<Context> contextProvider;
    private final Provider<CloudProjectRepository> repositoryProvider;
    private final Provider<CloudManager> cloudManagerProvider;
    /**
     * Supplies the SearchHistory that newInstance receives as dependence.
     */
    private final Provider<SearchHistory> dependencyProvider;

    private CloudProjectSearchViewModelProviders(
            Provider<Context> contextProvider,
            Provider<CloudProjectRepository> repositoryProvider,
            Provider<CloudManager> cloudManagerProvider,
            Provider<SearchHistory> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.cloudManagerProvider = cloudManagerProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static CloudProjectSearchViewModelProviders create(
            Provider<Context> contextProvider,
            Provider<CloudProjectRepository> repositoryProvider,
            Provider<CloudManager> cloudManagerProvider,
            Provider<SearchHistory> dependencyProvider) {
        return new CloudProjectSearchViewModelProviders(
                contextProvider, repositoryProvider, cloudManagerProvider, dependencyProvider);
    }

    /**
     * Here the context comes first and the view state second, the order the
     * CloudProjectSearchViewModel constructor takes, unlike CloudListViewModelProviders and the
     * others where the state leads.
     */
    public static CloudProjectSearchViewModel newInstance(
            Context context,
            CloudProjectSearchViewState viewState,
            CloudProjectRepository cloudRepository,
            CloudManager cloudManager,
            SearchHistory dependence) {
        return new CloudProjectSearchViewModel(context, viewState, cloudRepository, cloudManager, dependence);
    }

    /**
     * Each call reads all four providers, so whether view models share the repository, cloud
     * manager and search history follows the providers' scoping.
     */
    public CloudProjectSearchViewModel get(CloudProjectSearchViewState viewState) {
        return newInstance(this.contextProvider.get(), viewState, this.repositoryProvider.get(),
                this.cloudManagerProvider.get(), this.dependencyProvider.get());
    }
}
