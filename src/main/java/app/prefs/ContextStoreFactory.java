/*
 * Dagger factory for AppPrefs. create wraps a Context provider, and every get() fetches a Context
 * from it and returns a new AppPrefs built by newInstance, so no instance is shared between calls.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextStoreFactory implements Factory<AppPrefs> {
    private final Provider<Context> contextProvider;

    private ContextStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextStoreFactory create(Provider<Context> contextProvider) {
        return new ContextStoreFactory(contextProvider);
    }

    public static AppPrefs newInstance(Context context) {
        return new AppPrefs(context);
    }

    @Override
    public AppPrefs get() {
        return newInstance(contextProvider.get());
    }
}
