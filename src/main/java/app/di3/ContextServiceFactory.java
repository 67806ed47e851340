/*
 * Dagger factory pairing a Context provider with a static provideInstance. get asks the provider
 * for a Context on every call and caches nothing, so repeated calls each go through the module
 * again.
 */
package app.di3;

import android.content.Context;

import app.lanrezo.database.LanreZoColorDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LanreZoColorDao straight from a Context through provideLanreZoCategoryDao, without
 * the injected MaterialDatabase the other DAO factories use.
 */
public final class ContextServiceFactory implements Factory<LanreZoColorDao> {
    private final Provider<Context> contextProvider;

    private ContextServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextServiceFactory create(Provider<Context> contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }

    /**
     * checkNotNullFromProvides turns a null result from provideLanreZoCategoryDao into a
     * NullPointerException instead of an injected null.
     */
    public static LanreZoColorDao provideInstance(Context context) {
        return Preconditions.checkNotNullFromProvides(MaterialDatabaseModule.INSTANCE.provideLanreZoCategoryDao(context));
    }

    @Override
    public LanreZoColorDao get() {
        return provideInstance(contextProvider.get());
    }
}
