package app.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new CommonTipPreferences on every get(), fetching the Context from the provider
 * each time.
 */
public final class CommonTipPreferencesFactory implements Factory<CommonTipPreferences> {
    private final Provider<Context> contextProvider;

    private CommonTipPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CommonTipPreferencesFactory create(Provider<Context> contextProvider) {
        return new CommonTipPreferencesFactory(contextProvider);
    }

    public static CommonTipPreferences newInstance(Context context) {
        return new CommonTipPreferences(context);
    }

    @Override
    public CommonTipPreferences get() {
        return newInstance(contextProvider.get());
    }
}
