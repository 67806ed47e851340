/*
 * Holds what the Builder gathers, replacing the given context by its application context; each
 * setter stores one value and returns the builder.
 */
package com.tonyodev.fetch2;

import android.content.Context;

/**
 * Stand-in for Fetch2's configuration (Fetch2 is not served on Maven Central): the settings the app
 * gives its download instance.
 */
public final class FetchConfiguration {
    public final Context appContext;
    public final int concurrentLimit;
    public final boolean loggingEnabled;
    public final long progressReportingIntervalMillis;

    private FetchConfiguration(Builder builder) {
        appContext = builder.context.getApplicationContext();
        concurrentLimit = builder.concurrentLimit;
        loggingEnabled = builder.loggingEnabled;
        progressReportingIntervalMillis = builder.progressReportingIntervalMillis;
    }

    public static final class Builder {
        private final Context context;
        private int concurrentLimit = 1;
        private boolean loggingEnabled;
        private long progressReportingIntervalMillis = 2000L;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            loggingEnabled = enabled;
            return this;
        }

        public Builder setProgressReportingInterval(long intervalMillis) {
            progressReportingIntervalMillis = intervalMillis;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
