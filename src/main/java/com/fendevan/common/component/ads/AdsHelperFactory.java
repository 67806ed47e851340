/*
 * Builds a GoogleAdPreference for Dagger from a Context provider. get() asks the provider for a
 * Context on every call and passes it to newInstance, so each call constructs a fresh
 * GoogleAdPreference.
 */
package com.fendevan.common.component.ads;

import android.content.Context;

import ads2.GoogleAdPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsHelperFactory implements Factory<GoogleAdPreference> {
    private final Provider<Context> contextProvider;

    public AdsHelperFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AdsHelperFactory create(Provider<Context> provider) {
        return new AdsHelperFactory(provider);
    }

    /**
     * Lets a caller that already holds a Context build the object directly, without a factory
     * instance or provider.
     */
    public static GoogleAdPreference newInstance(Context context) {
        return new GoogleAdPreference(context);
    }

    @Override
    public GoogleAdPreference get() {
        return newInstance(this.contextProvider.get());
    }
}
