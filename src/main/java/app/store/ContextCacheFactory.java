package app.store;

import android.content.Context;

/**
 * Dagger factory that builds a new LanreZoPrefs on every get(), fetching the Context from the
 * provider each time.
 */
public final class ContextCacheFactory implements dagger.internal.Factory<LanreZoPrefs> {
    private final dagger.internal.Provider<Context> contextProvider;

    private ContextCacheFactory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextCacheFactory create(dagger.internal.Provider<Context> contextProvider) {
        return new ContextCacheFactory(contextProvider);
    }

    public static LanreZoPrefs newInstance(Context context) {
        return new LanreZoPrefs(context);
    }

    @Override
    public LanreZoPrefs get() {
        return newInstance(contextProvider.get());
    }
}
