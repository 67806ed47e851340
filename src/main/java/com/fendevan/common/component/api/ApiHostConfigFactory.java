/*
 * Builds an ApiHostConfig for Dagger in two phases. The Context goes to the constructor, then
 * DebugPreferences and DevicePreferences are set through ApiHostConfigInjector. Each get() makes a
 * new instance and calls all three providers once.
 */
package com.fendevan.common.component.api;

import android.content.Context;

import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

import dagger.internal.Factory;

public final class ApiHostConfigFactory implements Factory<ApiHostConfig> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DebugPreferences> environmentProvider;
    private final javax.inject.Provider<DevicePreferences> urlConfigProvider;

    public ApiHostConfigFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<DebugPreferences> provider2, javax.inject.Provider<DevicePreferences> provider3) {
        this.contextProvider = provider;
        this.environmentProvider = provider2;
        this.urlConfigProvider = provider3;
    }

    @Override
    public ApiHostConfig get() {
        // The constructor reads only the Context. The URL getters need environment and the release
        // paths need urlConfig, so both injections finish before the object is returned.
        ApiHostConfig newInstance = newInstance(this.contextProvider.get());
        ApiHostConfigInjector.injectEnvironment(newInstance, this.environmentProvider.get());
        ApiHostConfigInjector.injectUrlConfig(newInstance, this.urlConfigProvider.get());
        return newInstance;
    }

    public static ApiHostConfigFactory create(javax.inject.Provider<Context> provider, javax.inject.Provider<DebugPreferences> provider2, javax.inject.Provider<DevicePreferences> provider3) {
        return new ApiHostConfigFactory(provider, provider2, provider3);
    }

    /**
     * Returns an object whose environment and urlConfig are still null; its URL getters cannot run
     * until both are injected.
     */
    public static ApiHostConfig newInstance(Context context) {
        return new ApiHostConfig(context);
    }
}
