package com.fendevan.common.component.ads;

import android.content.Context;

import app.prefs.DebugPreferences;

import dagger.internal.Factory;

import app.splash.SplashAdvertisementStore;

import nq.a_2;

/**
 * The constructor takes context, splash store, ad preference and debug preferences, in that order.
 * This differs from the field order. Field names do not match the types they hold:
 * settingsProvider holds the SplashAdvertisementStore, adsHelperProvider the GoogleAdPreference,
 * environmentProvider the DebugPreferences.
 */
public final class GoogleAdsManagerFactory implements Factory<GoogleAdsManager> {
    private final a_2<GoogleAdPreference> adsHelperProvider;
    private final a_2<Context> contextProvider;
    private final a_2<DebugPreferences> environmentProvider;
    private final a_2<SplashAdvertisementStore> settingsProvider;

    public GoogleAdsManagerFactory(a_2<Context> provider, a_2<SplashAdvertisementStore> provider2, a_2<GoogleAdPreference> provider3, a_2<DebugPreferences> provider4) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.adsHelperProvider = provider3;
        this.environmentProvider = provider4;
    }

    public static GoogleAdsManagerFactory create(a_2<Context> provider, a_2<SplashAdvertisementStore> provider2, a_2<GoogleAdPreference> provider3, a_2<DebugPreferences> provider4) {
        return new GoogleAdsManagerFactory(provider, provider2, provider3, provider4);
    }

    public static GoogleAdsManager newInstance(Context context, SplashAdvertisementStore splashAdvertisementStore, GoogleAdPreference googleAdPreference, DebugPreferences debugPreferences) {
        return new GoogleAdsManager(context, splashAdvertisementStore, googleAdPreference, debugPreferences);
    }

    @Override
    public GoogleAdsManager get() {
        // All four dependencies are fetched again on every call, so each manager gets its own
        // instance.
        return newInstance(this.contextProvider.get(), this.settingsProvider.get(), this.adsHelperProvider.get(), this.environmentProvider.get());
    }
}
