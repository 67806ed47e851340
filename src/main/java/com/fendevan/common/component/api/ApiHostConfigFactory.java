package com.fendevan.common.component.api;

import android.content.Context;

import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

import dagger.internal.Factory;

/**
 * Construction needs only the context. The two preference objects are injected afterwards.
 */
public final class ApiHostConfigFactory implements Factory<ApiHostConfig> {
    private final nq.a_2<Context> contextProvider;
    private final nq.a_2<DebugPreferences> environmentProvider;
    private final nq.a_2<DevicePreferences> urlConfigProvider;

    public ApiHostConfigFactory(nq.a_2<Context> provider, nq.a_2<DebugPreferences> provider2, nq.a_2<DevicePreferences> provider3) {
        this.contextProvider = provider;
        this.environmentProvider = provider2;
        this.urlConfigProvider = provider3;
    }

    @Override
    public ApiHostConfig get() {
        // The constructor reads useRemoteUrl from the context. It cannot use environment or
        // urlConfig, because they are still null at that point.
        ApiHostConfig newInstance = newInstance(this.contextProvider.get());
        ApiHostConfigInjector.injectEnvironment(newInstance, this.environmentProvider.get());
        ApiHostConfigInjector.injectUrlConfig(newInstance, this.urlConfigProvider.get());
        // Both injections must finish before any URL getter is called. Every call returns a new
        // config.
        return newInstance;
    }

    public static ApiHostConfigFactory create(nq.a_2<Context> provider, nq.a_2<DebugPreferences> provider2, nq.a_2<DevicePreferences> provider3) {
        return new ApiHostConfigFactory(provider, provider2, provider3);
    }

    public static ApiHostConfig newInstance(Context context) {
        return new ApiHostConfig(context);
    }
}
