/*
 * Stores ad counters in the "google_ad" preferences: launch count, last app-open and interstitial
 * show times in epoch millis (0 when unset), and a one-time consent-clearing flag.
 */
package ads2

import android.content.Context
import prefs.orientation.BasePreferences

class GoogleAdPreference(context: Context) : BasePreferences(context, "google_ad") {

    val appOpenCount get() = preferences.getInt("app_open_time", 0)
    val lastInterstitialAdTime get() = preferences.getLong("last_interstitial_ad_time", 0)
    val lastOpenAdTime get() = preferences.getLong("last_open_ad_time", 0)

    fun isTcDataCleared() = preferences.getBoolean("clear_tc_v3", false)

    fun setLastOpenAdTime(value: Long) {
        editor.putLong("last_open_ad_time", value).apply()
    }

    fun setTcDataCleared(enabled: Boolean) {
        editor.putBoolean("clear_tc_v3", enabled).apply()
    }

    fun incrementAppOpenCount() {
        editor.putInt("app_open_time", appOpenCount + 1).apply()
    }
}
