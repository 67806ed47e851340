/*
 * Forwards the app's tracking calls to Firebase Analytics and Crashlytics through the EventTracker
 * interface. The constructor initializes Firebase before asking for either client, so it must run
 * before any logging call. The three event methods all pass through logEventInternal, which asks
 * RemoteConfigManager whether the category/action pair is enabled, shortens the value, builds a
 * Bundle of parameters and logs it under the name category_action. Crashlytics is optional: if
 * getting it throws, the error is logged and crash messages are dropped.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.config.remote.RemoteConfigManager;
import logging.Logger;
import tracking.EventTracker;

public class AnalyticsTracker implements EventTracker {
    private final FirebaseAnalytics analytics;
    /**
     * Left null when getInstance throws in the constructor, which is why logCrashMessage checks it
     * before each use.
     */
    @Nullable
    private FirebaseCrashlytics crashlytics;

    public AnalyticsTracker(Context context) {
        FirebaseApp.initializeApp(context);
        analytics = FirebaseAnalytics.getInstance(context);
        try {
            // The failure is caught so that analytics keeps working without Crashlytics.
            crashlytics = FirebaseCrashlytics.getInstance();
        } catch (Exception e) {
            Logger.getLogger().error(e, "FirebaseCrashlytics");
        }
    }

    @Override
    public void logEventWithParams(String category, String action, @Nullable HashMap<String, String> properties) {
        logEventInternal(category, action, null, properties);
    }

    @Override
    public void logEvent(String category, String action, String value) {
        logEventInternal(category, action, value, null);
    }

    @Override
    public void setCurrentScreen(Activity activity, String screenName) {
        // With a null class override, Firebase falls back to the activity's own class name.
        analytics.setCurrentScreen(activity, screenName, null);
    }

    @Override
    public void logCrashMessage(String message) {
        if (crashlytics != null) {
            crashlytics.log(message);
        }
    }

    @Override
    public void logValueEvent(String category, String action, String value) {
        logEventInternal(category, action, value, null);
    }

    @Override
    public void logEventInternal(String category, String action, String value, @Nullable HashMap<String, String> properties) {
        // Disabled events return here, before any bundle is built.
        if (!RemoteConfigManager.INSTANCE.checkEventEnabled(category, action)) return;
        // Keeps only the first 128 characters: a 200-character value keeps characters 0 to 127. A
        // null value skips both this cut and the Value_Android parameter.
        if (value != null && value.length() > 128) {
            value = value.substring(0, 128);
        }
        Bundle bundle = new Bundle();
        if (value != null) {
            bundle.putString("Value_Android", value);
        }
        // Properties are added after the value, so a property named Value_Android replaces the
        // shortened value.
        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                String name = entry.getKey();
                String propertyValue = entry.getValue();
                // Entries whose key or value is null or empty are skipped.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(propertyValue)) {
                    bundle.putString(name, propertyValue);
                }
            }
        }
        // Also store every "_Android" key under its name without the suffix.
        for (String key : new HashSet<>(bundle.keySet())) {
            // The loop walks a HashSet copy of the keys because it adds keys to the bundle while
            // iterating. It matches _Android anywhere in a key, not only at the end. For example,
            // Value_Android=abc also adds Value=abc, which overwrites any earlier property named
            // Value.
            if (key.contains("_Android")) {
                bundle.putString(key.replace("_Android", ""), bundle.getString(key));
            }
        }
        // Category and action are joined with an underscore, so credit and open give the event
        // name credit_open.
        analytics.logEvent(category + "_" + action, bundle);
    }
}
