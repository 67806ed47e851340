/*
 * Supplies SubscriptionOrderStore objects: each get reads a Context from the provider and
 * constructs a fresh store through newInstance, so two calls never return the same store. The
 * constructor and static create only keep the provider.
 */
package com.fendevan.flow.ui.premium.subscription;

import android.content.Context;

import dagger.internal.Factory;

import inject.Provider;

public final class SubscriptionHelperFactory implements Factory<SubscriptionOrderStore> {
    private final Provider<Context> contextProvider;

    public SubscriptionHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SubscriptionOrderStore get() {
        return newInstance(contextProvider.get());
    }

    public static SubscriptionHelperFactory create(Provider<Context> contextProvider) {
        return new SubscriptionHelperFactory(contextProvider);
    }

    public static SubscriptionOrderStore newInstance(Context context) {
        return new SubscriptionOrderStore(context);
    }
}
