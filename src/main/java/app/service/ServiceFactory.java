package app.service;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Each get() builds a new AppPreferences from the current context; no instance is kept between
 * calls.
 */
public final class ServiceFactory implements Factory<AppPreferences> {
    private final nq.a_2<Context> contextProvider;

    public ServiceFactory(nq.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppPreferences get() {
        return newInstance(contextProvider.get());
    }

    public static ServiceFactory create(nq.a_2<Context> contextProvider) {
        return new ServiceFactory(contextProvider);
    }

    public static AppPreferences newInstance(Context context) {
        return new AppPreferences(context);
    }
}
