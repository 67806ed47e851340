/*
 * Holds two debug toggles in the material_debug store, one for showing pictures and one for the
 * search filter, written with the androidx edit extension.
 */
package app.store

import android.content.Context
import androidx.core.content.edit
import prefs.orientation.BasePreferences

class MaterialDebugPrefs(context: Context) :
    BasePreferences(context, "material_debug") {

    fun setShowPicture(isShow: Boolean) {
        // The edit block from androidx core applies the change on exit; by default it does not
        // call commit.
        sharedPreferences.edit {
            putBoolean("KEY_SHOW_PICTURE", isShow)
        }
    }

    fun setShowSearchFilter(isShow: Boolean) {
        sharedPreferences.edit {
            putBoolean("KEY_SHOW_SEARCH_FILTER", isShow)
        }
    }
    
    fun isShowPicture(): Boolean {
        // Both toggles read as off until they have been set.
        return sharedPreferences.getBoolean("KEY_SHOW_PICTURE",false)
    }

    fun isShowSearchFilter(): Boolean {
        return sharedPreferences.getBoolean("KEY_SHOW_SEARCH_FILTER",false)
    }


}
