package app.prefs

import android.content.Context
import prefs.orientation.BasePreferences

/**
 * The font list's stored state, as the font service reads it (FontServiceImpl.getLastRefreshTime,
 * which the font manager stamps on imported fonts).
 */
class FontPreferences(context: Context) : BasePreferences(context, "font") {

    fun getLastRefreshTime(): Long = preferences.getLong(KEY_LAST_REFRESH_TIME, 0L)

    private companion object {
        const val KEY_LAST_REFRESH_TIME = "last_refresh_time"
    }
}
