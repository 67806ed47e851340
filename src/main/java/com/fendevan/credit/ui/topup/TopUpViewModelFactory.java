/*
 * Builds TopUpViewModel instances, each from a view state passed in by the caller plus six
 * dependencies taken from Dagger providers. The static create stores the providers. Each get call
 * resolves every provider and passes the results, with the state, to newInstance, which calls the
 * view model constructor.
 */
package com.fendevan.credit.ui.topup;

import app.billing.CreditNavigator;

import tracking.EventTracker;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import com.fendevan.common.component.repository.PayRepository;
import com.fendevan.credit.component.api.CreditRepository;

import dagger.internal.Provider;

public final class TopUpViewModelFactory {
    private final Provider<Context> contextProvider;
    private final Provider<PayRepository> payRepositoryProvider;
    private final Provider<CreditNavigator> dataSourceProvider;
    private final Provider<AccountManager> clientProvider;
    private final Provider<CreditRepository> creditRepositoryProvider;
    private final Provider<EventTracker> eventTrackerProvider;

    /**
     * The constructor is private, so callers obtain a factory through create.
     */
    private TopUpViewModelFactory(Provider<Context> contextProvider, Provider<PayRepository> payRepositoryProvider, Provider<CreditNavigator> dataSourceProvider, Provider<AccountManager> clientProvider, Provider<CreditRepository> creditRepositoryProvider, Provider<EventTracker> eventTrackerProvider) {
        this.contextProvider = contextProvider;
        this.payRepositoryProvider = payRepositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.clientProvider = clientProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    public static TopUpViewModelFactory create(Provider<Context> contextProvider, Provider<PayRepository> payRepositoryProvider, Provider<CreditNavigator> dataSourceProvider, Provider<AccountManager> clientProvider, Provider<CreditRepository> creditRepositoryProvider, Provider<EventTracker> eventTrackerProvider) {
        return new TopUpViewModelFactory(contextProvider, payRepositoryProvider, dataSourceProvider, clientProvider, creditRepositoryProvider, eventTrackerProvider);
    }

    /**
     * Takes dependencies that are already resolved, so it can build a view model without any
     * providers. The argument order must match the TopUpViewModel constructor.
     */
    public static TopUpViewModel newInstance(TopUpViewState state, Context context, PayRepository payRepository, CreditNavigator dataSource, AccountManager client, CreditRepository creditRepository, EventTracker eventTracker) {
        return new TopUpViewModel(state, context, payRepository, dataSource, client, creditRepository, eventTracker);
    }

    public TopUpViewModel get(TopUpViewState state) {
        // Each provider is queried again on every call. Whether two view models share a dependency
        // object therefore depends on how each provider is bound.
        return newInstance(state, contextProvider.get(), payRepositoryProvider.get(), dataSourceProvider.get(), clientProvider.get(), creditRepositoryProvider.get(), eventTrackerProvider.get());
    }
}
