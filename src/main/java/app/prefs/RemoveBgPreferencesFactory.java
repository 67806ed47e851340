package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new RemoveBgPreferences on every get(), fetching the Context from the provider
 * each time.
 */
public final class RemoveBgPreferencesFactory implements Factory<RemoveBgPreferences> {
    private final Provider<Context> contextProvider;

    private RemoveBgPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RemoveBgPreferencesFactory create(Provider<Context> contextProvider) {
        return new RemoveBgPreferencesFactory(contextProvider);
    }

    public static RemoveBgPreferences newInstance(Context context) {
        return new RemoveBgPreferences(context);
    }

    @Override
    public RemoveBgPreferences get() {
        return newInstance(contextProvider.get());
    }
}
