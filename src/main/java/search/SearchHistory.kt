/*
 * Persists search keywords as one JSON array string under a single preference key and reads them
 * back into an ArraySet.
 */
package search

import android.content.Context
import android.util.ArraySet
import org.json.JSONArray
import prefs.orientation.BasePreferences

class SearchHistory(context: Context) : BasePreferences(context, "folder") {

    fun loadKeywords(): Set<String> {
        // Null means nothing has been saved yet, which yields an empty set.
        val keywords = preferences.getString(SEARCH_KEYWORDS_KEY, null)
        if (keywords != null) {
            val jsonArray = JSONArray(keywords)
            val set = ArraySet<String>()
            for (i in 0 until jsonArray.length()) {
                // Each element is converted to text with toString, and repeated values collapse
                // into one entry.
                set.add(jsonArray.get(i).toString())
            }
            return set
        }
        return emptySet<String>()
    }

    fun saveKeywords(keywords: Set<String>) {
        val jsonArray = JSONArray(keywords)
        editor().putString(SEARCH_KEYWORDS_KEY, jsonArray.toString()).apply()
    }

    companion object {
        const val SEARCH_KEYWORDS_KEY = "SEARCH_KEYWORDS"
    }
}
