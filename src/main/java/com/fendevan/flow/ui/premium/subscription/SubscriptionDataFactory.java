/*
 * Dagger Factory that produces a SubscriptionOrderStore built from a Context, which is read from a
 * provider each time get is called.
 */
package com.fendevan.flow.ui.premium.subscription;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionDataFactory implements Factory<SubscriptionOrderStore> {
    private final Provider<Context> contextProvider;

    private SubscriptionDataFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SubscriptionOrderStore get() {
        // No caching is done here, so each get call constructs a separate SubscriptionOrderStore.
        return newInstance(contextProvider.get());
    }

    public static SubscriptionDataFactory create(Provider<Context> contextProvider) {
        return new SubscriptionDataFactory(contextProvider);
    }

    /**
     * Builds a store straight from a context the caller already holds, with no provider involved.
     */
    public static SubscriptionOrderStore newInstance(Context context) {
        return new SubscriptionOrderStore(context);
    }
}
