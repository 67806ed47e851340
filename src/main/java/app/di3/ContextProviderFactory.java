/*
 * Dagger factory that turns a Context into a LanreZoStyleDao. create stores the Context provider,
 * and get resolves it and hands off to the static provideInstance, which callers holding a Context
 * can also use directly.
 */
package app.di3;

import android.content.Context;

import app.lanrezo.database.LanreZoStyleDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LanreZoStyleDao straight from a Context through provideLanreZoDao, without an
 * injected MaterialDatabase.
 */
public final class ContextProviderFactory implements Factory<LanreZoStyleDao> {
    private final Provider<Context> contextProvider;

    private ContextProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactory create(Provider<Context> contextProvider) {
        return new ContextProviderFactory(contextProvider);
    }

    /**
     * A null from provideLanreZoDao throws NullPointerException here, so a null DAO never reaches
     * an injection site.
     */
    public static LanreZoStyleDao provideInstance(Context context) {
        return Preconditions.checkNotNullFromProvides(MaterialDatabaseModule.INSTANCE.provideLanreZoDao(context));
    }

    @Override
    public LanreZoStyleDao get() {
        return provideInstance(contextProvider.get());
    }
}
