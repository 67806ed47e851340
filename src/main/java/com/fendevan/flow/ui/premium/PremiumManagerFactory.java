/*
 * Supplies PremiumManager objects from six dependency providers. The constructor and static create
 * only store the providers; nothing is fetched until get, which pulls one value from each provider
 * and passes them to newInstance, so every get call builds a new PremiumManager. Whether the six
 * dependencies are shared between those managers depends on what each provider returns.
 */
package com.fendevan.flow.ui.premium;

import account.ClientParamsInterceptor;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.repository.PayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.prefs.DebugPreferences;
import app.splash.SplashAdvertisementStore;

public final class PremiumManagerFactory implements Factory<PremiumManager> {
    /**
     * The six provider fields are final and set once in the constructor; routerProvider yields a
     * SplashAdvertisementStore and billingClientProvider a ClientParamsInterceptor, and those
     * types, not the field names, decide what is injected.
     */
    private final Provider<Context> contextProvider;

    private final Provider<PayRepository> payRepositoryProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<SplashAdvertisementStore> routerProvider;

    private final Provider<DebugPreferences> settingsManagerProvider;

    private final Provider<ClientParamsInterceptor> billingClientProvider;

    public PremiumManagerFactory(Provider<Context> contextProvider,
                                 Provider<PayRepository> payRepositoryProvider,
                                 Provider<AccountManager> accountManagerProvider,
                                 Provider<SplashAdvertisementStore> routerProvider,
                                 Provider<DebugPreferences> settingsManagerProvider,
                                 Provider<ClientParamsInterceptor> billingClientProvider) {
        this.contextProvider = contextProvider;
        this.payRepositoryProvider = payRepositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.routerProvider = routerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.billingClientProvider = billingClientProvider;
    }

    @Override
    public PremiumManager get() {
        // Providers are read in constructor order: context, payRepository, accountManager, router,
        // settingsManager, billingClient. This order must match newInstance's parameters.
        return newInstance(contextProvider.get(), payRepositoryProvider.get(), accountManagerProvider.get(), routerProvider.get(), settingsManagerProvider.get(), billingClientProvider.get());
    }

    /**
     * Equivalent to the constructor; it fetches nothing, so a provider that fails only fails later
     * inside get.
     */
    public static PremiumManagerFactory create(
            Provider<Context> contextProvider,
            Provider<PayRepository> payRepositoryProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<SplashAdvertisementStore> routerProvider,
            Provider<DebugPreferences> settingsManagerProvider,
            Provider<ClientParamsInterceptor> billingClientProvider) {
        return new PremiumManagerFactory(contextProvider, payRepositoryProvider, accountManagerProvider, routerProvider, settingsManagerProvider, billingClientProvider);
    }

    /**
     * Builds a PremiumManager directly from already-resolved dependencies, bypassing the
     * providers; get relies on it, so a change to PremiumManager's constructor must be mirrored
     * here and in get.
     */
    public static PremiumManager newInstance(Context context,
                                             PayRepository payRepository,
                                             AccountManager accountManager,
                                             SplashAdvertisementStore router,
                                             DebugPreferences settingsManager,
                                             ClientParamsInterceptor billingClient) {
        return new PremiumManager(context, payRepository, accountManager, router, settingsManager, billingClient);
    }
}
