/*
 * Keeps two debug switches for the material screens, one for the search filter and one for
 * pictures. Both are off until they are set.
 */
package app.lanrezo

import android.content.Context
import androidx.core.content.edit
import prefs.orientation.BasePreferences

class MaterialDebugPrefs(context: Context) : BasePreferences(context, "material_debug") {

    fun setShowSearchFilter(show: Boolean) {
        // The core-ktx edit block writes the value and applies it when the block ends.
        sharedPreferences.edit {
            putBoolean(KEY_SHOW_SEARCH_FILTER, show)
        }
    }

    fun setShowPicture(show: Boolean) {
        sharedPreferences.edit {
            putBoolean(KEY_SHOW_PICTURE, show)
        }
    }

    /**
     * Reads false when the flag has never been saved.
     */
    fun getShowSearchFilter() = sharedPreferences.getBoolean(KEY_SHOW_SEARCH_FILTER, false)

    fun getShowPicture() = sharedPreferences.getBoolean(KEY_SHOW_PICTURE, false)

    companion object {
        private const val KEY_SHOW_SEARCH_FILTER = "KEY_SHOW_SEARCH_FILTER"
        private const val KEY_SHOW_PICTURE = "KEY_SHOW_PICTURE"
    }
}
