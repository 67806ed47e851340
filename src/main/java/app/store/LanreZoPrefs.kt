/*
 * Stores a version number per user in the brand_kit_update_record preferences, under a fixed
 * prefix with the user id appended.
 */
package app.store

import android.content.Context
import prefs.orientation.BasePreferences

class LanreZoPrefs(context: Context) : BasePreferences(context, "brand_kit_update_record") {

    fun getLastQueryVersion(userId: Int): Int {
        // A user with no stored value reads as version 0.
        return preferences.getInt(
            "LAST_QUERY_DATABASE_VERSION_" + userId,
            0
        )
    }

    fun setLastQueryVersion(userId: Int, lanreZoVersion: Int) {
        editor().putInt(
            "LAST_QUERY_DATABASE_VERSION_" + userId,
            lanreZoVersion
        ).apply()
    }
}
