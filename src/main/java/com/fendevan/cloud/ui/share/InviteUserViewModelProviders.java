/*
 * Builds ShareSettingViewModel instances from a ShareLinkViewState plus a context and a repository
 * drawn from Dagger providers. create stores the providers, and get reads both at call time before
 * handing everything to newInstance, which calls the constructor.
 */
package com.fendevan.cloud.ui.share;

import app.cloud.CloudProjectRepository;

import android.content.Context;

import dagger.internal.Provider;

public final class InviteUserViewModelProviders {
    private final Provider<Context> contextProvider;
    private final Provider<CloudProjectRepository> repositoryProvider;

    private InviteUserViewModelProviders(Provider<Context> contextProvider, Provider<CloudProjectRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static InviteUserViewModelProviders create(Provider<Context> contextProvider, Provider<CloudProjectRepository> repositoryProvider) {
        return new InviteUserViewModelProviders(contextProvider, repositoryProvider);
    }

    public static ShareSettingViewModel newInstance(ShareLinkViewState viewState, Context context, CloudProjectRepository repository) {
        return new ShareSettingViewModel(viewState, context, repository);
    }

    /**
     * Each call reads both providers, so whether view models share a context or repository follows
     * the providers' scoping.
     */
    public ShareSettingViewModel get(ShareLinkViewState viewState) {
        return newInstance(viewState, this.contextProvider.get(), this.repositoryProvider.get());
    }
}
