/*
 * Assembles an AdsManager for Dagger from four providers: a Context, a SplashAdvertisementStore, a
 * GoogleAdPreference and DebugPreferences. get() pulls one value from each provider and hands them
 * to newInstance. newInstance calls the AdsManager constructor, so every get() yields a new
 * AdsManager.
 */
package com.fendevan.common.component.ads;

import android.content.Context;

import ads2.AdsManager;
import ads2.GoogleAdPreference;

import app.prefs.DebugPreferences;

import dagger.internal.Factory;

import app.splash.SplashAdvertisementStore;

import javax.inject.Provider;

public final class GoogleAdsManagerFactory implements Factory<AdsManager> {
    private final Provider<GoogleAdPreference> adsHelperProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DebugPreferences> environmentProvider;
    private final Provider<SplashAdvertisementStore> settingsProvider;

    /**
     * Parameters arrive as Context, SplashAdvertisementStore, GoogleAdPreference,
     * DebugPreferences. This order must match create() and the AdsManager constructor, and it
     * differs from the order the fields are declared in.
     */
    public GoogleAdsManagerFactory(Provider<Context> provider, Provider<SplashAdvertisementStore> provider2, Provider<GoogleAdPreference> provider3, Provider<DebugPreferences> provider4) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.adsHelperProvider = provider3;
        this.environmentProvider = provider4;
    }

    public static GoogleAdsManagerFactory create(Provider<Context> provider, Provider<SplashAdvertisementStore> provider2, Provider<GoogleAdPreference> provider3, Provider<DebugPreferences> provider4) {
        return new GoogleAdsManagerFactory(provider, provider2, provider3, provider4);
    }

    public static AdsManager newInstance(Context context, SplashAdvertisementStore splashAdvertisementStore, GoogleAdPreference googleAdPreference, DebugPreferences debugPreferences) {
        return new AdsManager(context, splashAdvertisementStore, googleAdPreference, debugPreferences);
    }

    @Override
    public AdsManager get() {
        // Providers are queried in constructor-argument order, each once per call.
        return newInstance(this.contextProvider.get(), this.settingsProvider.get(), this.adsHelperProvider.get(), this.environmentProvider.get());
    }
}
