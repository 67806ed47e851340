/*
 * Dagger factory for NetworkChangeMonitor. create wraps a Context provider, and each get() asks
 * that provider for a Context and builds a new monitor through newInstance, which callers can also
 * call directly with a Context of their own.
 */
package app.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextProviderFactory implements Factory<NetworkChangeMonitor> {
    private final Provider<Context> contextProvider;

    private ContextProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactory create(Provider<Context> contextProvider) {
        return new ContextProviderFactory(contextProvider);
    }

    public static NetworkChangeMonitor newInstance(Context context) {
        return new NetworkChangeMonitor(context);
    }

    @Override
    public NetworkChangeMonitor get() {
        return newInstance(contextProvider.get());
    }
}
