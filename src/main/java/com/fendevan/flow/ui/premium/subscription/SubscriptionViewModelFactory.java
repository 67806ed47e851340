/*
 * Builds SubscriptionViewModel instances from an initial state and four dependencies. The
 * constructor and static create just store the providers; createViewModel fetches one value from
 * each at the moment of the call and passes everything to newInstance, so every view model is new
 * even when its dependencies are shared.
 */
package com.fendevan.flow.ui.premium.subscription;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.repository.PayRepository;

import dagger.internal.Provider;

public final class SubscriptionViewModelFactory {
    private final Provider<Context> contextProvider;

    private final Provider<PayRepository> payRepositoryProvider;

    private final Provider<SubscriptionOrderStore> helperProvider;

    private final Provider<AccountManager> accountManagerProvider;

    public SubscriptionViewModelFactory(Provider<Context> contextProvider,
                                        Provider<PayRepository> payRepositoryProvider,
                                        Provider<SubscriptionOrderStore> helperProvider,
                                        Provider<AccountManager> accountManagerProvider) {
        this.contextProvider = contextProvider;
        this.payRepositoryProvider = payRepositoryProvider;
        this.helperProvider = helperProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    /**
     * Providers are read left to right: context, pay repository, order store, account manager; an
     * exception from one stops the rest from being read and no view model is made.
     */
    public SubscriptionViewModel createViewModel(SubscriptionState state) {
        return newInstance(state, contextProvider.get(), payRepositoryProvider.get(), helperProvider.get(), accountManagerProvider.get());
    }

    public static SubscriptionViewModelFactory create(Provider<Context> contextProvider, Provider<PayRepository> payRepositoryProvider, Provider<SubscriptionOrderStore> helperProvider, Provider<AccountManager> accountManagerProvider) {
        return new SubscriptionViewModelFactory(contextProvider, payRepositoryProvider, helperProvider, accountManagerProvider);
    }

    /**
     * Mirrors SubscriptionViewModel's constructor argument for argument, so changing that
     * constructor means changing this method and createViewModel together.
     */
    public static SubscriptionViewModel newInstance(SubscriptionState initialState, Context context, PayRepository payRepository, SubscriptionOrderStore helper, AccountManager accountManager) {
        return new SubscriptionViewModel(initialState, context, payRepository, helper, accountManager);
    }
}
