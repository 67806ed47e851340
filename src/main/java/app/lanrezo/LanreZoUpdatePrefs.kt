/*
 * Stores one last-queried database version for each user id.
 */
package app.lanrezo

import android.content.Context
import prefs.orientation.BasePreferences

class LanreZoUpdatePrefs(context: Context) : BasePreferences(context, "brand_kit_update_record") {

    fun getLastQueryDatabaseVersion(userId: Int): Int {
        // The key gets the user id as a suffix, so user 42 reads LAST_QUERY_DATABASE_VERSION_42.
        // An unknown user reads 0.
        return preferences.getInt(KEY_LAST_QUERY_DATABASE_VERSION + "_${userId}", 0)
    }

    fun setLastQueryDatabaseVersion(userId: Int, version: Int) {
        editor().putInt(KEY_LAST_QUERY_DATABASE_VERSION + "_${userId}", version).apply()
    }

    companion object {
        private const val KEY_LAST_QUERY_DATABASE_VERSION = "LAST_QUERY_DATABASE_VERSION"
    }
}
