/*
 * Persists a set of search keywords as one JSON-array string in the preferences file named by
 * NAME; the searchKeywords property parses it on every read and rewrites it whole on every write.
 */
package app.factory

import android.content.Context
import android.util.ArraySet
import org.json.JSONArray
import prefs.orientation.BasePreferences

class SearchHistoryStore(context: Context) : BasePreferences(context, Constants.NAME) {
    var searchKeywords: Set<String>
        get() = sharedPreferences.getString(Keys.SEARCH_KEYWORDS, null)?.let {
            val array = JSONArray(it)
            ArraySet<String>().apply {
                for (i in 0 until array.length()) {
                    this.add(array.get(i).toString())
                }
            }
        } ?: emptySet()
        set(values) {
            val array = JSONArray(values)
            editor.putString(Keys.SEARCH_KEYWORDS, array.toString()).apply()
        }

    object Keys {
        const val SEARCH_KEYWORDS = "SEARCH_KEYWORDS"
    }

    companion object Constants {
        const val NAME = "folder"
    }
}
