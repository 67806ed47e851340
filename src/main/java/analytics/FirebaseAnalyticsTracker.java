/*
 * Adapts the AnalyticsTracker calls onto the Firebase Analytics instance given at construction.
 * logEvent, logEventWithValue and logEventWithMap all go through logEventInternal, which builds a
 * Bundle and logs it under the name category_action. setScreen passes the activity and screen name
 * straight to Firebase.
 */
package analytics;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import tracking.AnalyticsTracker;

public class FirebaseAnalyticsTracker implements AnalyticsTracker {
    private final FirebaseAnalytics analytics;

    public FirebaseAnalyticsTracker(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logEvent(String category, String action, String value) {
        logEventInternal(category, action, value, null);
    }

    @Override
    public void setScreen(Activity activity, String screenName) {
        analytics.setCurrentScreen(activity, screenName, null);
    }

    @Override
    public void logEventWithMap(String category, String action, @Nullable HashMap<String, String> dataMap) {
        logEventInternal(category, action, null, dataMap);
    }

    @Override
    public void logEventWithValue(String category, String action, String value) {
        logEventInternal(category, action, value, null);
    }

    @Override
    public void logEventInternal(String category, String action, String value, @Nullable HashMap<String, String> dataMap) {
        // The value is cut to its first 128 characters, so a 200-character value keeps characters
        // 0 to 127; a null value is left out of the bundle.
        if(value != null && value.length() > 128){
            value = value.substring(0, 128);
        }
        Bundle bundle = new Bundle();
        if (value != null) {
            bundle.putString("Value_Android", value);
        }
        // Map entries are put after the value, so a map key of "Value_Android" would replace the
        // stored value.
        if (dataMap != null) {
            for (Map.Entry<String, String> entry: dataMap.entrySet()) {
                String key = entry.getKey();
                String valueInMap = entry.getValue();
                // Entries with a null or empty key or value are dropped without notice.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(valueInMap)) {
                    bundle.putString(key, valueInMap);
                }
            }
        }
        // The event name joins category and action with an underscore, so "share" and "click" give
        // "share_click".
        analytics.logEvent( category + "_" + action, bundle);
    }
}
