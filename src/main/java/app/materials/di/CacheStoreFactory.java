/*
 * Supplies a LanreZoStyleDao on demand: get() takes a Context from the stored provider and passes
 * it to the static proxy, which asks the shared MaterialDatabaseModule.INSTANCE for the DAO.
 */
package app.materials.di;

import android.content.Context;

import app.lanrezo.database.LanreZoStyleDao;
import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields LanreZoStyleDao straight from a Context; no MaterialDatabase provider is involved.
 */
public final class CacheStoreFactory implements Factory<LanreZoStyleDao> {
    private final Provider<Context> provider;

    public CacheStoreFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    /**
     * This factory keeps no DAO of its own, so each call reads the provider again and repeats the
     * module call.
     */
    @Override
    public LanreZoStyleDao get() {
        return proxyProvideCacheStore(provider.get());
    }

    public static CacheStoreFactory create(Provider<Context> provider) {
        return new CacheStoreFactory(provider);
    }

    /**
     * Proxies {@link MaterialDatabaseModule#provideLanreZoDao(Context)} and rejects a null result.
     */
    public static LanreZoStyleDao proxyProvideCacheStore(Context context) {
        return Preconditions.f(MaterialDatabaseModule.INSTANCE.provideLanreZoDao(context));
    }
}
