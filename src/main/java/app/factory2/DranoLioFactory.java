/*
 * Supplies NetworkMonitor instances for dependency injection. Each get() call pulls a Context from
 * the held provider and passes it to newInstance, so every call builds a new monitor instead of
 * reusing one.
 */
package app.factory2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DranoLioFactory implements Factory<NetworkMonitor> {

    private final Provider<Context> contextProvider;

    public DranoLioFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DranoLioFactory create(Provider<Context> contextProvider) {
        return new DranoLioFactory(contextProvider);
    }

    public static NetworkMonitor newInstance(Context context) {
        return new NetworkMonitor(context);
    }

    @Override
    public NetworkMonitor get() {
        return newInstance(contextProvider.get());
    }
}
