package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new DebugPreferences on every get(), fetching the Context from the provider
 * each time.
 */
public final class DebugPreferencesFactory implements Factory<DebugPreferences> {
    private final Provider<Context> contextProvider;

    private DebugPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DebugPreferencesFactory create(Provider<Context> contextProvider) {
        return new DebugPreferencesFactory(contextProvider);
    }

    public static DebugPreferences newInstance(Context context) {
        return new DebugPreferences(context);
    }

    @Override
    public DebugPreferences get() {
        return newInstance(contextProvider.get());
    }
}
