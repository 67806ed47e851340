/*
 * A Dagger factory that builds a ShowcaseDownloadHelper from a Context and an EventTracker
 * supplied by providers. Instances come only from create, because the constructor is private.
 */
package app.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import tracking.EventTracker;

public final class ServiceFactory implements Factory<ShowcaseDownloadHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<EventTracker> trackerProvider;

    private ServiceFactory(Provider<Context> contextProvider, Provider<EventTracker> trackerProvider) {
        this.contextProvider = contextProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public ShowcaseDownloadHelper get() {
        // Reads both providers and builds a new helper on every call; nothing is cached.
        return newInstance(this.contextProvider.get(), this.trackerProvider.get());
    }

    public static ServiceFactory create(Provider<Context> contextProvider, Provider<EventTracker> trackerProvider) {
        return new ServiceFactory(contextProvider, trackerProvider);
    }

    public static ShowcaseDownloadHelper newInstance(Context context, EventTracker tracker) {
        return new ShowcaseDownloadHelper(context, tracker);
    }
}
