package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new DevicePreferences on every get(), fetching the Context from the provider
 * each time.
 */
public final class DevicePreferencesFactory implements Factory<DevicePreferences> {
    private final Provider<Context> contextProvider;

    private DevicePreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DevicePreferencesFactory create(Provider<Context> contextProvider) {
        return new DevicePreferencesFactory(contextProvider);
    }

    public static DevicePreferences newInstance(Context context) {
        return new DevicePreferences(context);
    }

    @Override
    public DevicePreferences get() {
        return newInstance(contextProvider.get());
    }
}
