/*
 * Dagger factory that builds a SearchHistoryStore from an injected Context: get pulls a Context
 * from the provider and hands it to newInstance, which constructs a new store on every call.
 */
package app.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheFactory implements Factory<SearchHistoryStore> {

    private final Provider<Context> contextProvider;

    public CacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CacheFactory create(Provider<Context> contextProvider) {
        return new CacheFactory(contextProvider);
    }

    public static SearchHistoryStore newInstance(Context context) {
        return new SearchHistoryStore(context);
    }

    @Override
    public SearchHistoryStore get() {
        return newInstance(contextProvider.get());
    }
}
