package com.fendevan.common.component.ads;

import android.content.Context;

import dagger.internal.Factory;

import nq.a_2;

/**
 * Each call to get() builds a new GoogleAdPreference from the current context. This factory caches
 * nothing.
 */
public final class AdsHelperFactory implements Factory<GoogleAdPreference> {
    private final a_2<Context> contextProvider;

    public AdsHelperFactory(a_2<Context> provider) {
        this.contextProvider = provider;
    }

    public static AdsHelperFactory create(a_2<Context> provider) {
        return new AdsHelperFactory(provider);
    }

    public static GoogleAdPreference newInstance(Context context) {
        return new GoogleAdPreference(context);
    }

    @Override
    public GoogleAdPreference get() {
        return newInstance(this.contextProvider.get());
    }
}
