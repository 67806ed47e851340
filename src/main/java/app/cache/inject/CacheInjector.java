/*
 * Sets a StartupGate's devicePreference field directly; CacheFactory calls it right after
 * construction.
 */
package app.cache.inject;

import app.prefs.DevicePreferences;

public final class CacheInjector {

    public static void injectCache(StartupGate instance, DevicePreferences cache) {
        instance.devicePreference = cache;
    }
}
