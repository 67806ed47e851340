/*
 * Builds StartupGate objects for Dagger in two steps. get() first constructs one from the current
 * Context, then has CacheInjector assign its DevicePreferences. The object therefore exists
 * without its preference until the second step runs. create and newInstance are static entry
 * points that skip get().
 */
package app.cache.inject;

import android.content.Context;

import app.prefs.DevicePreferences;

public final class CacheFactory implements dagger.internal.Factory<StartupGate> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DevicePreferences> cacheProvider;

    public CacheFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DevicePreferences> cacheProvider) {
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public StartupGate get() {
        // The provider is queried on every call, so each get() returns a new StartupGate.
        StartupGate instance = newInstance(contextProvider.get());
        // Injection happens after construction, so the StartupGate constructor cannot rely on
        // devicePreference.
        CacheInjector.injectCache(instance, cacheProvider.get());
        return instance;
    }

    public static CacheFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DevicePreferences> cacheProvider) {
        return new CacheFactory(contextProvider, cacheProvider);
    }

    public static StartupGate newInstance(Context context) {
        return new StartupGate(context);
    }
}
