package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new AccountPreferences on every get(), fetching the Context from the provider
 * each time.
 */
public final class AccountPreferencesFactory implements Factory<AccountPreferences> {
    private final Provider<Context> contextProvider;

    private AccountPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AccountPreferencesFactory create(Provider<Context> contextProvider) {
        return new AccountPreferencesFactory(contextProvider);
    }

    public static AccountPreferences newInstance(Context context) {
        return new AccountPreferences(context);
    }

    @Override
    public AccountPreferences get() {
        return newInstance(contextProvider.get());
    }
}
