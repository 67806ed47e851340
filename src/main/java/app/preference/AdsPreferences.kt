/*
 * Reads and writes ad-related values in the "ads_preference" store through a single lazily created
 * instance.
 */
package app.preference

import android.content.Context
import prefs.orientation.BasePreferences

class AdsPreferences(context: Context) : BasePreferences(context, "ads_preference") {

    companion object {
        @Volatile
        private var sInstance: AdsPreferences? = null

        fun getInstance(context: Context): AdsPreferences {
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            // The application context is held instead of the caller's context.
            return sInstance
                ?: synchronized(this) {
                    sInstance ?: AdsPreferences(context.applicationContext).also {
                        sInstance = it
                    }
                }
        }
    }

    fun isDebugTimeEnabled() = preferences.getBoolean("debug_time", false)

    fun recordAdClosed(adsUuid: String) {
        if (adsUuid.isBlank()) return
        // Blank ids are ignored. Each id gets its own key holding the close time in epoch
        // milliseconds, and a repeat close overwrites it.
        editor.putLong("closed_ad_${adsUuid}", System.currentTimeMillis()).apply()
    }
}
