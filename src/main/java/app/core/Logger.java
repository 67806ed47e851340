/*
 * Picks one process-wide logger when the class loads: an Android-backed subclass if Android's
 * framework classes can be found, otherwise a base version that writes to standard output. Callers
 * reach it only through getInstance. Other classes in the package ask it for the line separator
 * and for a map from types to serializers. That map is empty off-device and holds Bundle and
 * Intent entries on Android.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import serialize.BundleSerializer;
import serialize.IntentSerializer;
import serialize.Serializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Logger {
    /**
     * Built during class initialization, so the choice is fixed for the life of the process.
     */
    private static final Logger INSTANCE = createInstance();

    // Android classes are only present on a device; elsewhere fall back to standard output
    private static Logger createInstance() {
        try {
            Class.forName("android.os.Build");
            return new AndroidLogger();
        } catch (ClassNotFoundException ignored) {
            return new Logger();
        }
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    Map<Class<?>, Serializer<?>> getFactories() {
        return Collections.emptyMap();
    }

    public void logMessage(String s) {
        System.out.println(s);
    }

    @SuppressLint("NewApi")
    String getLineSeparator() {
        return System.lineSeparator();
    }

    public void logVerbose(String msg) {
        System.out.println(msg);
    }

    static class AndroidLogger extends Logger {
        /**
         * Shared, read-only map built once in the static block below; callers cannot add entries.
         */
        private static final Map<Class<?>, Serializer<?>> FACTORIES;

        static {
            Map<Class<?>, Serializer<?>> factories = new HashMap<>();
            factories.put(Bundle.class, new BundleSerializer());
            factories.put(Intent.class, new IntentSerializer());
            FACTORIES = Collections.unmodifiableMap(factories);
        }

        @Override
        Map<Class<?>, Serializer<?>> getFactories() {
            return FACTORIES;
        }

        @Override
        public void logMessage(String s) {
            Log.e("XLog", s);
        }

        @Override
        String getLineSeparator() {
            return System.lineSeparator();
        }

        /**
         * Verbose output is dropped on Android.
         */
        @Override public void logVerbose(String msg) {
        }
    }
}
