/*
 * Declares six reporting calls and no behaviour. Four of them take a category and an action, and
 * the two that carry a properties map mark it nullable, so implementations must accept a missing
 * map.
 */
package tracking;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Where the app reports its analytics events, screens and crash breadcrumbs.
 */
public interface EventTracker {

    void logEventWithParams(String category, String action, @Nullable HashMap<String, String> properties);

    void logEvent(String category, String action, String value);

    void setCurrentScreen(Activity activity, String screenName);

    void logCrashMessage(String message);

    void logValueEvent(String category, String action, String value);

    void logEventInternal(String category, String action, String value, @Nullable HashMap<String, String> properties);
}
