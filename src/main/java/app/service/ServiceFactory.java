/*
 * Supplies AppPreferences to Dagger. get() builds a new instance from the Context provider on
 * every call, with no field injection afterward. create wraps a provider in a factory, and
 * newInstance constructs directly from a given Context.
 */
package app.service;

import android.content.Context;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<AppPreferences> {
    private final javax.inject.Provider<Context> contextProvider;

    public ServiceFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppPreferences get() {
        return newInstance(contextProvider.get());
    }

    public static ServiceFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ServiceFactory(contextProvider);
    }

    public static AppPreferences newInstance(Context context) {
        return new AppPreferences(context);
    }
}
