/*
 * Static factory for the app's shared services: each create method builds and returns a fresh
 * default implementation on every call, with no caching, so callers that need one shared instance
 * must keep the result themselves. The serializer map is the exception: it is not built here but
 * taken from the Logger singleton, so its contents depend on whether the process runs on Android.
 */
package app.core;

import analytics.Analytics;
import analytics.DefaultAnalytics;
import app.backup2.BackupNamer;
import app.backup2.LegacySizeCheck;
import backup2.DefaultBackupNamer;
import config.Config;
import config.DefaultConfig;
import eventbus.DefaultEventBus;
import eventbus.EventBus;
import files.filter.FileFilter;
import files.filter.NoOpFileFilter;
import http.DefaultHttpClient;
import http.HttpClient;
import logging2.DefaultLogWriter;
import logging2.LogWriter;
import serialize.Serializer;
import app.source.FixedValueProvider;
import app.source.ValueProvider;
import app.stringholder.DefaultStringHolder;
import app.stringholder.StringHolder;
import token.DefaultTokenStore;
import token.TokenStore;
import trace.DefaultStackTraceFormatter;
import trace.StackTraceFormatter;

import java.util.Map;

public class ServiceProvider {

    public static BackupNamer createCache() {
        // The size check is given a fixed limit of 1048576, and the namer receives that check at
        // construction.
        return new DefaultBackupNamer(new LegacySizeCheck(1048576L));
    }

    public static HttpClient createHttpClient() {
        return new DefaultHttpClient();
    }

    public static EventBus createEventBus() {
        return new DefaultEventBus();
    }

    public static FileFilter createJsonParser() {
        return new NoOpFileFilter();
    }

    public static ValueProvider createLogger() {
        return new FixedValueProvider("log");
    }

    public static Map<Class<?>, Serializer<?>> getFactories() {
        // Returns Bundle and Intent serializers on Android and an empty map elsewhere.
        return Logger.getInstance().getFactories();
    }

    public static StackTraceFormatter createImageLoader() {
        return new DefaultStackTraceFormatter();
    }

    public static StringHolder createRequestQueue() {
        return new DefaultStringHolder();
    }

    public static TokenStore createTokenStore() {
        return new DefaultTokenStore();
    }

    public static LogWriter createStorage() {
        return new DefaultLogWriter();
    }

    public static Analytics createAnalytics() {
        return new DefaultAnalytics();
    }

    public static Config createConfig() {
        return new DefaultConfig();
    }

}
