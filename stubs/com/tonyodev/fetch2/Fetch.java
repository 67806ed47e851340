package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

/**
 * Stand-in for Fetch2's download client (Fetch2 is not served on Maven Central): it downloads each
 * request with OkHttp into its file and reports the steps to the listeners on the main thread.
 * Impl keeps the configuration that the default instance is made with.
 */
public interface Fetch {

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    /** Queues the request; func gets it back once queued, func2 gets the error if it can't be. */
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch pause(int id);

    Fetch remove(int id);

    final class Impl {
        private static volatile FetchConfiguration defaultConfiguration;
        private static Fetch defaultInstance;

        private Impl() {
        }

        public static void setDefaultInstanceConfiguration(FetchConfiguration configuration) {
            defaultConfiguration = configuration;
        }

        public static synchronized Fetch getDefaultInstance() {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("Global Fetch Configuration not set");
            }
            if (defaultInstance == null) {
                defaultInstance = new FetchImpl(defaultConfiguration);
            }
            return defaultInstance;
        }
    }
}
